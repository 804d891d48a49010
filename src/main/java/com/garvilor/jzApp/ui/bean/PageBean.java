/*
 * Generic page wrapper holding the current page, page count, item total and that page's items of
 * type T. Because of type erasure, a parser needs the full generic type, such as a TypeReference,
 * to build T elements rather than plain maps.
 */
package com.garvilor.jzApp.ui.bean;

import java.util.List;

public class PageBean<T> {
    private int currentPage;
    private int totalPage;
    private int total;
    private List<T> items;

    public int getCurrentPage() { return currentPage; }
    public void setCurrentPage(int currentPage) { this.currentPage = currentPage; }
    public int getTotalPage() { return totalPage; }
    public void setTotalPage(int totalPage) { this.totalPage = totalPage; }
    public int getTotal() { return total; }
    public void setTotal(int total) { this.total = total; }
    public List<T> getItems() { return items; }
    public void setItems(List<T> items) { this.items = items; }
}
