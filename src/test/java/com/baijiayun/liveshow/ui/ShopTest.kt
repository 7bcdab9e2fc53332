/*
 * Exercises the shop UI end to end for viewers and teachers. Each test seeds products and a user
 * type, enters the room, opens the shop through its menu button and then checks rows, tabs,
 * counts, toasts and host callbacks. Server events are simulated by pushing onto the room's
 * subjects. List rows are read only after forcing a layout by hand. The three shared products
 * differ on purpose so that price, free and off-shelf cases all show up.
 */
package com.baijiayun.liveshow.ui

import android.content.Context
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.baijiayun.livebase.context.LPConstants
import com.baijiayun.livecore.RoomSeed
import com.baijiayun.livecore.models.LPLiveProductModel
import com.baijiayun.liveshow.ui.shop.ShopContainerFragment
import com.baijiayun.liveshow.ui.shop.ShopFragment
import com.baijiayun.liveuibase.widgets.webview.ControllerWebView
import com.google.android.material.tabs.TabLayout
import io.reactivex.plugins.RxJavaPlugins
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.TimeUnit

class ShopTest : RoomTest() {

    /**
     * Cup is discounted from 30 to 19.9, pot has a real price of 0 that renders as free, and tea
     * is off shelf, which keeps it out of a viewer's list.
     */
    private val cup = LPLiveProductModel("1", "茶杯", 30f, 19.9f, true).apply { buyUrl = "https://shop.example/1" }
    private val pot = LPLiveProductModel("2", "茶壶", 99f, 0f, true).apply { buyUrl = "https://shop.example/2" }
    private val tea = LPLiveProductModel("3", "茶叶", 50f, 50f, false).apply { buyUrl = "https://shop.example/3" }

    /** Records what the library hands to the host's shop callback. */
    private class HostShop : LiveShowSDKWithUI.LPShopProductCallback {
        val calls = mutableListOf<String>()
        override fun onOpenProductDetail(context: Context, webView: ControllerWebView, model: LPLiveProductModel) { calls += "detail ${model.id}" }
        override fun onOpenBrowserToBuy(context: Context, webView: ControllerWebView, model: LPLiveProductModel) { calls += "buy ${model.id}" }
        override fun onExplainProduct(context: Context, webView: ControllerWebView, model: LPLiveProductModel) { calls += "explain ${model.id}" }
        override fun onProductShelfStateChanged(context: Context, model: LPLiveProductModel, isOnShelf: Boolean) { calls += "shelf ${model.id} $isOnShelf" }
    }

    /**
     * Must run before enter, because the seed is read when the room is entered. The list is new,
     * but it holds the same product objects, so tests can still flip isOnShelf on them.
     */
    private fun enterAs(type: LPConstants.LPUserType, vararg products: LPLiveProductModel): LiveShowActivity {
        RoomSeed.userType = type
        RoomSeed.products = products.toMutableList()
        return enter()
    }

    /**
     * The shop is a child fragment tagged ShopFragment inside the container fragment in
     * shopContainer. The casts fail if the menu tap did not open it.
     */
    private fun LiveShowActivity.openShop(): ShopFragment {
        findViewById<View>(R.id.shop_menu_iv).performClick()
        idle()
        val container = supportFragmentManager.findFragmentById(R.id.shopContainer) as ShopContainerFragment
        return container.childFragmentManager.findFragmentByTag("ShopFragment") as ShopFragment
    }

    private fun Fragment.find(id: Int): View = requireView().findViewById(id)
    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()
    private fun Fragment.text(id: Int) = requireView().text(id)
    private fun View.click(id: Int) { findViewById<View>(id).performClick(); idle() }

    /** Lays the list out (a dialog window is not laid out here) and returns its rows. */
    private fun Fragment.rows(listId: Int = R.id.recyclerView): List<View> {
        val list = find(listId) as RecyclerView
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    /** Long-presses a row and drags it down by [rows] rows, as a finger would. */
    private fun Fragment.dragDown(listId: Int, from: Int, rows: Int) {
        // Row height h comes from the first laid-out row, and the touch starts in the middle of
        // row from. For rows = 2 there are 5 moves of 0.45h, ending 2.25h lower. Starting from 0
        // at y = 0.5h, the finger stops at 2.75h, inside the third row. The list is laid out again
        // before each move so the drag sees the current rows.
        val list = find(listId) as RecyclerView
        val h = rows(listId)[0].height.toFloat()
        val start = h * from + h / 2
        fun touch(action: Int, y: Float) = list.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, 100f, y, 0))
        touch(MotionEvent.ACTION_DOWN, start)
        // Holding the finger down while the looper advances a second lets the long-press timeout
        // pass, which starts the drag.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS) // long press
        for (step in 1..rows * 2 + 1) {
            rows(listId)
            touch(MotionEvent.ACTION_MOVE, start + step * h * 0.45f)
            idle()
        }
        touch(MotionEvent.ACTION_UP, start + (rows * 2 + 1) * h * 0.45f)
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
    }

    private fun Fragment.names(listId: Int = R.id.recyclerView) = rows(listId).map { it.text(R.id.live_show_product_name) }
    /**
     * The shadow of the WebView held as the first child records the last URL loaded into it.
     */
    private fun ControllerWebView.url() = shadowOf(getChildAt(0) as WebView).lastLoadedUrl

    /**
     * Tab titles carry a count in parentheses, so they change when a product moves between on sale
     * and off sale.
     */
    private fun tabs(shop: ShopFragment) = (shop.find(R.id.tl_shop) as TabLayout).let { t -> (0 until t.tabCount).map { t.getTabAt(it)!!.text.toString() } }

    @Test
    fun viewerBrowsesTheShopAndBuysInTheBuiltInPage() {
        val activity = enterAs(LPConstants.LPUserType.Student, cup, pot, tea)
        // Pushed before the shop opens, so the list is built already knowing which product is
        // explained.
        activity.room.liveShowVM.observableOfProductExplain.push(pot)
        val shop = activity.openShop()
        // Only two of the three products count, because tea is off shelf.
        assertEquals("共2件商品", shop.text(R.id.tv_stu_count))
        val rows = shop.rows()
        // The explained product comes first even though it was seeded second.
        assertEquals(listOf("茶壶", "茶杯"), rows.map { it.text(R.id.live_show_product_name) })
        assertEquals(View.VISIBLE, rows[0].findViewById<View>(R.id.live_show_explain_label).visibility)
        // free, discounted, original price
        assertEquals(listOf("免费", "¥19.90"), rows.map { it.text(R.id.live_show_product_real_price) })
        assertEquals(listOf("¥99.00", "¥30.00"), rows.map { it.text(R.id.live_show_product_price) })

        // With no host callback set, buying loads the product's buy URL into the shop's own web
        // view.
        rows[1].click(R.id.live_show_product_buy)
        val page = shop.find(R.id.live_show_product_detail_webview) as ControllerWebView
        assertEquals(View.VISIBLE, page.visibility)
        assertEquals("https://shop.example/1", page.url())

        shop.find(R.id.live_show_product_close_bg).performClick()
        idle()
        // Tapping the background removes the whole shop fragment from its container.
        assertNull(activity.supportFragmentManager.findFragmentById(R.id.shopContainer))
    }

    @Test
    fun hostCallbackAndHostFragmentTakeOver() {
        val host = HostShop()
        // Once a host callback is registered, buying goes to it and the built-in page stays
        // hidden.
        LiveShowSDKWithUI.setShopProductCallback(host)
        val activity = enterAs(LPConstants.LPUserType.Student, cup)
        val shop = activity.openShop()
        shop.rows()[0].click(R.id.live_show_product_buy)
        assertEquals(listOf("buy 1"), host.calls)
        assertEquals(View.GONE, shop.find(R.id.live_show_product_detail_webview).visibility)
        shop.find(R.id.live_show_product_close_bg).performClick()
        idle()

        // A host-supplied fragment replaces the built-in shop entirely the next time the menu is
        // tapped.
        val own = Fragment()
        LiveShowSDKWithUI.setShopFragment(own)
        activity.findViewById<View>(R.id.shop_menu_iv).performClick()
        idle()
        assertSame(own, activity.supportFragmentManager.findFragmentById(R.id.shopContainer))
    }

    @Test
    fun hiddenProductsHideTheEntryAndCloseTheOpenShop() {
        val activity = enterAs(LPConstants.LPUserType.Student, cup)
        val entry = activity.findViewById<View>(R.id.shop_menu_iv)
        activity.openShop()
        // Hiding products while the shop is open both hides the entry and removes the open shop.
        activity.room.liveShowVM.observableOfProductVisible.push(false)
        assertEquals(View.GONE, entry.visibility)
        assertNull(activity.supportFragmentManager.findFragmentById(R.id.shopContainer))
        activity.room.liveShowVM.observableOfProductVisible.push(true)
        assertEquals(View.VISIBLE, entry.visibility)

        // hidden from the start for viewers; the teacher keeps the entry
        RoomSeed.productVisible = false
        assertEquals(View.GONE, enterAs(LPConstants.LPUserType.Student).findViewById<View>(R.id.shop_menu_iv).visibility)
        assertEquals(View.VISIBLE, enterAs(LPConstants.LPUserType.Teacher).findViewById<View>(R.id.shop_menu_iv).visibility)
    }

    @Test
    fun emptyShopRefreshesAndPagesWithTheCustomName() {
        // The custom name replaces the product word in the count and empty texts. A page size of 2
        // means four products need two page loads.
        RoomSeed.partnerConfig.productCustomRename = "好物"
        RoomSeed.productPageSize = 2
        val more = (4..6).map { LPLiveProductModel("$it", "好物$it", 10f, 10f, false) }
        val activity = enterAs(LPConstants.LPUserType.Student, tea, *more.toTypedArray())
        val shop = activity.openShop()
        assertEquals("共0件好物", shop.text(R.id.tv_stu_count))
        assertEquals("暂无好物", shop.text(R.id.live_show_product_empty_desc))
        assertEquals(View.VISIBLE, shop.find(R.id.live_show_product_empty_refresh).visibility)

        // the server puts all four on sale; refresh loads page after page
        (more + tea).forEach { it.isOnShelf = true }
        shop.find(R.id.live_show_product_empty_refresh).performClick()
        idle()
        assertEquals("共4件好物", shop.text(R.id.tv_stu_count))
        assertEquals(View.GONE, shop.find(R.id.live_show_product_empty_refresh).visibility)
        // All four arrive in seeded order across both pages.
        assertEquals(listOf("茶叶", "好物4", "好物5", "好物6"), shop.names())
    }

    @Test
    fun teacherPutsProductsOnAndOffSaleAndHidesTheShop() {
        val host = HostShop()
        LiveShowSDKWithUI.setShopProductCallback(host)
        val activity = enterAs(LPConstants.LPUserType.Teacher, cup, pot, tea)
        val shop = activity.openShop()
        // Teachers get two tabs with counts: cup and pot on sale, tea off sale.
        assertEquals(listOf("销售中(2)", "未上架(1)"), tabs(shop))
        assertEquals(listOf("茶杯", "茶壶"), shop.names())

        // The switch changes the room-wide visibility flag, not only this view, and its label
        // follows.
        shop.find(R.id.show_shop_sw).performClick()
        idle()
        assertFalse(activity.room.liveShowVM.isProductVisible)
        assertEquals("商品已隐藏", shop.text(R.id.show_shop_tv))

        // On the on-sale tab this button takes a product off sale, so both tab counts shift by one
        // and cup leaves the list.
        shop.rows()[0].click(R.id.live_show_product_change_shelf_state_or_top)
        assertFalse(cup.isOnShelf)
        assertEquals(listOf("销售中(1)", "未上架(2)"), tabs(shop))
        assertEquals(listOf("茶壶"), shop.names())

        (shop.find(R.id.tl_shop) as TabLayout).getTabAt(1)!!.select()
        idle()
        // The rows are read once. After tea is put on sale, offSale[0] still refers to the cup
        // row, whose other button opens the detail through the host callback.
        val offSale = shop.rows()
        assertEquals(listOf("茶杯", "茶叶"), offSale.map { it.text(R.id.live_show_product_name) })
        assertEquals("上架", offSale[1].text(R.id.live_show_product_change_shelf_state_or_top))
        offSale[1].click(R.id.live_show_product_change_shelf_state_or_top)
        assertTrue(tea.isOnShelf)
        offSale[0].click(R.id.live_show_product_check_detail_or_down)
        assertEquals(listOf("shelf 1 false", "shelf 3 true", "detail 1"), host.calls)
    }

    @Test
    fun searchShowsTheCountOrTheEmptyStateAndGoesBack() {
        // Must come before entering so the search button's throttle is built on the test clock.
        useClock()
        val activity = enterAs(LPConstants.LPUserType.Student, cup, pot, tea)
        val shop = activity.openShop()
        shop.find(R.id.iv_search).performClick()
        idle()
        val search = shop.find(R.id.fragment_replace_container)
        search.findViewById<EditText>(R.id.et_search_content).setText("咖啡")
        search.click(R.id.iv_start_search)
        assertEquals("共找到0个结果", search.text(R.id.tv_search_result_count))
        assertEquals(View.VISIBLE, search.findViewById<View>(R.id.tv_search_empty_desc).visibility)

        // the search button takes one tap per 500 ms
        search.findViewById<EditText>(R.id.et_search_content).setText("茶")
        // The first tap at time 0 passed, giving the empty result. This tap falls inside the 500
        // ms window and is dropped, so the old count stays until tick(500) moves the clock past
        // it.
        search.click(R.id.iv_start_search)
        assertEquals("共找到0个结果", search.text(R.id.tv_search_result_count))
        tick(500)
        search.click(R.id.iv_start_search)
        assertEquals("共找到2个结果", search.text(R.id.tv_search_result_count))
        assertEquals(View.GONE, search.findViewById<View>(R.id.tv_search_empty_desc).visibility)
        // Only cup and pot match, because tea is off shelf. The result list lives in the shop's
        // first child fragment.
        assertEquals(listOf("茶杯", "茶壶"), shop.childFragmentManager.fragments[0].names(R.id.recycler_search_result))
        // the list changes on the server: the same keyword is searched again
        tea.isOnShelf = true
        // A new on-sale list reruns the current keyword without another tap, so tea now matches
        // too.
        activity.room.liveShowVM.observableOfSellProducts.push(listOf(cup, pot, tea))
        assertEquals("共找到3个结果", search.text(R.id.tv_search_result_count))

        // Back hides the search container and removes the search fragment.
        search.click(R.id.iv_search_back)
        assertEquals(View.GONE, search.visibility)
        assertTrue(shop.childFragmentManager.fragments.isEmpty())
    }

    @Test
    fun teacherReordersAndSavesTheOrder() {
        // Tea is put on sale first, so the sort list holds all three rows.
        val activity = enterAs(LPConstants.LPUserType.Teacher, cup, pot, tea.apply { isOnShelf = true })
        val shop = activity.openShop()
        shop.find(R.id.iv_sort).performClick()
        idle()
        val sort = shop.childFragmentManager.fragments[0]
        assertEquals(listOf("茶杯", "茶壶", "茶叶"), sort.names(R.id.recycler_sort_result))
        // Dragging row 0 down by two rows moves cup to the end.
        sort.dragDown(R.id.recycler_sort_result, 0, 2) // 茶杯 to the end
        var rows = sort.rows(R.id.recycler_sort_result)
        assertEquals(listOf("茶壶", "茶叶", "茶杯"), rows.map { it.text(R.id.live_show_product_name) })
        // the first row can't go up, the last can't go down
        assertFalse(rows[0].findViewById<View>(R.id.live_show_product_change_shelf_state_or_top).isEnabled)
        assertFalse(rows[2].findViewById<View>(R.id.live_show_product_check_detail_or_down).isEnabled)

        // In sort mode the two row buttons move a product to the top or the bottom. Here tea at
        // index 1 goes to the top, giving tea, pot, cup.
        rows[1].click(R.id.live_show_product_change_shelf_state_or_top) // 茶叶 to top
        rows = sort.rows(R.id.recycler_sort_result)
        // The rows are read again after the move. Index 1 is now pot, which goes to the bottom.
        rows[1].click(R.id.live_show_product_check_detail_or_down) // 茶壶 to bottom
        assertEquals(listOf("茶叶", "茶杯", "茶壶"), sort.names(R.id.recycler_sort_result))

        // Saving writes the order to the room's on-sale list, numbers the shop rows from 1 and
        // closes the sort fragment.
        sort.find(R.id.iv_sort_save).performClick()
        idle()
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast())
        assertEquals(listOf("茶叶", "茶杯", "茶壶"), activity.room.liveShowVM.productsOnSale.map { it.name })
        assertEquals(listOf("茶叶", "茶杯", "茶壶"), shop.names())
        assertEquals(listOf("1", "2", "3"), shop.rows().map { it.text(R.id.live_show_product_order) })
        assertTrue(shop.childFragmentManager.fragments.isEmpty())
    }

    @Test
    fun teacherExplainsAProductAndCancels() {
        val activity = enterAs(LPConstants.LPUserType.Teacher, cup, pot)
        val shop = activity.openShop()
        // Explaining pot, the second row, moves it to the top and turns its button into cancel.
        shop.rows()[1].click(R.id.live_show_product_explain)
        assertEquals("2", activity.room.liveShowVM.explainProduct.id)
        val top = shop.rows()[0]
        assertEquals("茶壶", top.text(R.id.live_show_product_name))
        assertEquals("取消讲解", top.text(R.id.live_show_product_explain))
        // the explained product can't be taken off sale
        assertFalse(top.findViewById<View>(R.id.live_show_product_change_shelf_state_or_top).isEnabled)

        top.click(R.id.live_show_product_explain)
        assertEquals("", activity.room.liveShowVM.explainProduct.id)
        assertEquals(listOf("讲解商品", "讲解商品"), shop.rows().map { it.text(R.id.live_show_product_explain) })

        // not while products are hidden
        shop.find(R.id.show_shop_sw).performClick()
        idle()
        shop.rows()[0].click(R.id.live_show_product_explain)
        assertEquals("请先开启商品展示", ShadowToast.getTextOfLatestToast())
        assertEquals("", activity.room.liveShowVM.explainProduct.id)
    }

    @Test
    fun viewerSeesTheExplainCardLargeThenSmallUntilItStops() {
        // The popup flag and the test clock must both be set before entering, because the card's
        // countdown runs on the clock.
        RoomSeed.partnerConfig.enableLiveSellrecommendProductPopup = true
        useClock()
        val activity = enterAs(LPConstants.LPUserType.Student, cup, pot)
        val explain = activity.supportFragmentManager.findFragmentById(R.id.productExplainContainer)!!
        val card = explain.find(R.id.shop_explain_product_container)
        assertEquals(View.GONE, card.visibility)

        activity.room.liveShowVM.observableOfProductExplain.push(cup)
        // tick(0) runs the countdown's first emission without advancing time, so the label shows
        // the full 15 seconds.
        tick(0) // the countdown's first tick
        assertEquals(View.VISIBLE, card.visibility)
        assertEquals("茶杯", card.text(R.id.shop_explain_product_name))
        assertEquals("¥19.90", card.text(R.id.shop_explain_product_real_price))
        assertEquals("15s后 关闭", explain.text(R.id.shop_explain_time))
        // Closing collapses the card to its small form instead of hiding it.
        explain.find(R.id.shop_explain_close_container).performClick()
        assertEquals(View.GONE, explain.find(R.id.shop_explain_close_container).visibility)
        assertEquals(View.VISIBLE, explain.find(R.id.shop_explain_close_small).visibility)

        // Without a host callback, a card tap loads the buy URL into the card's own web view. With
        // one registered, the tap goes to onExplainProduct instead.
        card.performClick()
        val page = explain.find(R.id.shop_explain_product_detail_webview) as ControllerWebView
        assertEquals(View.VISIBLE, page.visibility)
        assertEquals("https://shop.example/1", page.url())
        val host = HostShop()
        LiveShowSDKWithUI.setShopProductCallback(host)
        card.performClick()
        assertEquals(listOf("explain 1"), host.calls)

        // A product with default fields ends the explanation and hides the card.
        activity.room.liveShowVM.observableOfProductExplain.push(LPLiveProductModel())
        assertEquals(View.GONE, card.visibility)
        // a new explanation, then its product leaves the shelf
        activity.room.liveShowVM.observableOfProductExplain.push(pot)
        assertEquals(View.VISIBLE, card.visibility)
        // The card also hides when the explained product is missing from a new on-sale list.
        activity.room.liveShowVM.observableOfSellProducts.push(listOf(cup))
        assertEquals(View.GONE, card.visibility)
        // once the room is gone, a later start reaches no card
        val errors = mutableListOf<Throwable>()
        // Rx errors that no subscriber handles are collected here. After destroy, navigating away
        // and pushing an explanation must raise none.
        RxJavaPlugins.setErrorHandler { errors.add(it) }
        controller.destroy()
        activity.liveShowRouterViewModel.actionNavigateToMain.value = true
        activity.room.liveShowVM.observableOfProductExplain.push(cup)
        assertEquals(emptyList<Throwable>(), errors)
    }
}
