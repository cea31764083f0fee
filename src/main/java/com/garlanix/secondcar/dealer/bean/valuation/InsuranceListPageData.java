/*
 * One page of InsuranceItem rows, plus the paging counters that describe it.
 */
package com.garlanix.secondcar.dealer.bean.valuation;

import java.util.List;

public class InsuranceListPageData {
    public int pageCount;
    public int total;
    public int pageSize;
    public int pageNo;
    public List<InsuranceItem> list;
}
