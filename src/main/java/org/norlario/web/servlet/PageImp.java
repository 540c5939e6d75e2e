package org.norlario.web.servlet;

import java.io.Serializable;

import org.norlario.core.Page;
import org.norlario.core.QueryCallback;
import org.norlario.core.QueryOrder;

/**
 * This is save into session if needed for the later pages.
 */
class PageImp implements Serializable, Page {
	private int currentPage = 0;
	private int pageSize;
	private int totalCount;
	private QueryCallback queryCallback;
	
	public PageImp(QueryCallback callback, int pageNo, int rowsPerPage, int totalRecords) {
		this.queryCallback = callback;
		this.currentPage = pageNo; 
		this.pageSize = rowsPerPage;
		this.totalCount = totalRecords;
	}
	
	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	public void setTotalCount(int count) {
		this.totalCount = count;
	}
	
	public void setCurrentPage(int pageNo) {
		this.currentPage = pageNo;
	}
	
	public int getPageSize(){
		return pageSize;
	}

	public int getTotalCount() {
		return totalCount;
	}
	
	public int getCurrentPage(){
		return currentPage;
	}
	
	QueryCallback getQueryCallback() {
		return this.queryCallback;
	}
	
	/**
	 * Get the total pages count. 
	 * @return total pages count
	 */
	public int totalPagesCount() {
		int totalPages = this.totalCount / this.pageSize;
		if(totalPages*pageSize < totalCount){
			totalPages ++;
		}
		
		return totalPages;
	}

	public boolean hasPrevious() {
		return this.currentPage > 0;
	}
	
	public boolean hasNext() {
		return this.currentPage+1 < totalPagesCount();
	}
	
	public String getOrderBy() {
		QueryOrder order = this.queryCallback.getQueryOrder();
		if (order != null) {
			return order.getOrderBy();
		} else {
			return null;
		}
	}
	
	public boolean isAscending() {
		QueryOrder order = this.queryCallback.getQueryOrder();
		if (order != null) {
			return order.isAscending();
		} else {
			return false;
		}
	}

	/**
	 * Set the QueryOrder instance to the QueryCallback
	 * @param order
	 */
	private void setOrder(QueryOrder order) {
		this.queryCallback.setQueryOrder(order);
	}
	
	/**
	 * As to the sOrderBy field:
	 * <p>
	 * Ordering by the same field again toggles between asc and desc,
	 * ordering by another field is always asc at first.
	 * 
	 * @param sOrderBy the field name
	 */
	public void populateOrder(String sOrderBy) {
		String currentOrderBy = this.getOrderBy();
		if (currentOrderBy != null && currentOrderBy.equals(sOrderBy)) {
			setOrder(new QueryOrderImp(currentOrderBy, !this.isAscending()));
		} else {
			setOrder(new QueryOrderImp(sOrderBy));
		}
	}
	
}
