/*
 * Per-position queries for a paged grid: last row, column, page, page index.
 */
package com.baijiayun.liveshow.ui.view

interface IPageJudge {
    fun isLastRow(position:Int):Boolean
    fun isLastColumn(position:Int):Boolean
    fun isLastPage(position:Int):Boolean
    fun getPageIndex(position:Int):Int
}
