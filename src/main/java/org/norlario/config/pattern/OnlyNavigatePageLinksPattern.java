/*
 * Builds navigation-only pagination controls for a page view, with no numbered page links: first,
 * previous, next and last, in that order. Each label is looked up through the inherited getMessage
 * for the request locale and falls back to an English word when the lookup returns null. The
 * toggles set through the two setters are read on every call to output.
 */
package org.norlario.config.pattern;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.servlet.http.HttpServletRequest;

import org.norlario.config.Output;
import org.norlario.config.PageLinksPattern;
import org.norlario.core.Page;

public class OnlyNavigatePageLinksPattern extends BasePageLinksPattern
    implements PageLinksPattern {
  private boolean displayFirstPageLink = true;
  private boolean displayLastPageLink = true;

  public OnlyNavigatePageLinksPattern() {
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
      int targetPage = page.getCurrentPage() - 1;
      lst.add(new DefaultPaginationControl(targetPage, previousPageLabel));
    }
//    [3] Display the Next Page navigation link
    if (page.hasNext()) {
      String nextPageLabel = super.getMessage("nextPage", locale);
      if (nextPageLabel == null) {
        nextPageLabel = "Next";
      }
      int targetPage = page.getCurrentPage() + 1;
      lst.add(new DefaultPaginationControl(targetPage, nextPageLabel));
    }
//    [4] Display the Last Page navigation link
    if (this.displayLastPageLink
        && page.getCurrentPage() < page.totalPagesCount() - 1) {
      String lastPageLabel = super.getMessage("lastPage", locale);
      if (lastPageLabel == null) {
        lastPageLabel = "Last";
      }
      int targetPage = page.totalPagesCount() - 1;
      lst.add(new DefaultPaginationControl(targetPage, lastPageLabel));
    }
    // Copies into an array in insertion order, which fixes the order in which the controls are
    // shown.
    Output[] array = new Output[lst.size()];
    for (int i = 0; i < lst.size(); i++) {
      array[i] = lst.get(i);
    }
    return array;
  }
}
