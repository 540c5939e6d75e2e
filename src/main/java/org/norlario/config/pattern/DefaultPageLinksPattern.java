/*
 * Builds the pagination controls for one page view: optional first and previous links, a block of
 * numbered page links, then next and last links. Labels for the four navigation links come from
 * the inherited getMessage for the request locale, with an English word used whenever it returns
 * null. The numbered links are cut into fixed blocks of maxPageLinks2Display pages, so the block
 * shown changes only when the current page crosses into the next block.
 */
package org.norlario.config.pattern;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.servlet.http.HttpServletRequest;

import org.norlario.config.Output;
import org.norlario.config.PageLinksPattern;
import org.norlario.core.Page;

public class DefaultPageLinksPattern extends BasePageLinksPattern implements
    PageLinksPattern {

  /**
   * Size of each block of numbered links; it must be above zero, because output divides by it.
   */
  private int maxPageLinks2Display;
  private boolean displayFirstPageLink = true;
  private boolean displayLastPageLink = true;

  public DefaultPageLinksPattern(int maxPages) {
    this.maxPageLinks2Display = maxPages;
  }

  public void setDisplayFirstPageLink(boolean displayFirstPageLink) {
    this.displayFirstPageLink = displayFirstPageLink;
  }

  public void setDisplayLastPageLink(boolean displayLastPageLink) {
    this.displayLastPageLink = displayLastPageLink;
  }

  /** return : PaginationControl[] */
  public Output[] output(Page page, HttpServletRequest request) {
    Locale locale = request.getLocale();
    List<Output> lst = new ArrayList<Output>();
    int currentPage = page.getCurrentPage(); // begin from 0
//    Item [1] Display the First Page navigation link
    if (this.displayFirstPageLink && page.getCurrentPage() > 0) {
      String firstPageLabel = super.getMessage("firstPage", locale);
      if (firstPageLabel == null) {
        firstPageLabel = "First";
      }
      lst.add(new DefaultPaginationControl(0, firstPageLabel));
    }
//    [2] Display the Previous Page navigation link
    if (page.hasPrevious()) {
      String previousPageLabel = super.getMessage("previousPage", locale);
      if (previousPageLabel == null) {
        previousPageLabel = "Previous";
      }
      int targetPage = currentPage - 1;
      lst.add(new DefaultPaginationControl(targetPage, previousPageLabel));
    }
//    [3] Display intermediate page numbers
    int totalPages = page.totalPagesCount();
    // Rounds down to the start of the block: with 5 links per block and current page 7, the start
    // is 5 and the end is 9.
    int startPageLink = (currentPage / this.maxPageLinks2Display)
        * this.maxPageLinks2Display;
    int endPageLink = startPageLink + this.maxPageLinks2Display - 1;
    // Clips the block at the last page: with 8 pages the example ends at 7, giving labels 6 to 8,
    // and with zero pages the end becomes -1, so no numbers are added.
    if (endPageLink > totalPages - 1) {
      endPageLink = totalPages - 1;
    }
    for (int i = startPageLink; i <= endPageLink; i++) {
      lst.add(new DefaultPaginationControl(i, "" + (i + 1)));
    }
//    [4] Display the Next Page navigation link
    if (page.hasNext()) {
      String nextPageLabel = super.getMessage("nextPage", locale);
      if (nextPageLabel == null) {
        nextPageLabel = "Next";
      }
      int targetPage = currentPage + 1;
      lst.add(new DefaultPaginationControl(targetPage, nextPageLabel));
    }
//    [5] Display the Last Page navigation link
    if (this.displayLastPageLink
        && page.getCurrentPage() < page.totalPagesCount() - 1) {
      String lastPageLabel = super.getMessage("lastPage", locale);
      if (lastPageLabel == null) {
        lastPageLabel = "Last";
      }
      int targetPage = page.totalPagesCount() - 1;
      lst.add(new DefaultPaginationControl(targetPage, lastPageLabel));
    }
    Output[] array = new Output[lst.size()];
    for (int i = 0; i < lst.size(); i++) {
      array[i] = lst.get(i);
    }
    return array;
  }
}
