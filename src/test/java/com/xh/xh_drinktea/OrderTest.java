/*
 * Robolectric tests that drive the shop's order and address screens as a logged-in user. They
 * check both what the screens show and what server.find reads back, which is null once a row is
 * gone. Each test starts screens with start, acts through clicks, typing and list item clicks,
 * then waits with await or awaitToast before it asserts. The before hook logs user 1 in, and the
 * after hook clears the paid flag on PayTask so a paid Alipay outcome does not carry into the next
 * test. Shared helpers open a ready order screen, fetch one pager page's order list, retry the
 * region picker, synthesise a left swipe and build a WeChat pay response intent.
 */
package com.xh.xh_drinktea;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.RatingBar;

import com.alipay.sdk.app.PayTask;
import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.xh.xh_drinktea.adapter.AddressListAdapter;
import com.xh.xh_drinktea.ui.AddressListActivity;
import com.xh.xh_drinktea.ui.AllOrderActivity;
import com.xh.xh_drinktea.ui.CommentTeaHouseActivity;
import com.xh.xh_drinktea.ui.PayActivity;
import com.xh.xh_drinktea.ui.RobTeaDetailActivity;
import com.xh.xh_drinktea.ui.ShippingAddresActivity;
import com.xh.xh_drinktea.ui.TeaOrderInfoActivity;
import com.xh.xh_drinktea.wxapi.WXPayEntryActivity;
import com.xh.xh_drinktea_lib.client.prefs.AppSettings;
import com.xh.xh_drinktea_lib.client.selview.weelview.WheelView;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class OrderTest extends AppTestCase {

    /**
     * Every screen in these tests is started after this hook, so all of them see user 1 as logged
     * in.
     */
    @Before
    public void login() {
        AppSettings.setUserId("1");
        AppSettings.setPersonalLogin(true);
    }

    /**
     * setPaid is called on the PayTask class itself, so the flag outlives a test; resetting it
     * here means a test that sets it true does not make a later Alipay attempt succeed.
     */
    @After
    public void unpaid() {
        PayTask.setPaid(false);
    }

    @Test
    public void buyByAlipayFailsUnpaidAndSucceedsPaid() {
        TeaOrderInfoActivity buy = orderScreen("11", 0);
        // One tap on add takes the quantity to 2, as the count extra checked below confirms, so
        // ￥7.2 is two units at ￥3.6.
        click(buy, R.id.print_quantity_add);
        assertEquals("￥7.2", text(buy, R.id.order_total_price_text));
        click(buy, R.id.submit_order_btn);
        // The payment-way dialog is reachable as dialogView; choosing Alipay submits the order and
        // then starts the pay screen, which is why the test waits for a started activity.
        buy.dialogView.findViewById(R.id.alipay_way).performClick();
        await(() -> shadowOf(buy).peekNextStartedActivity() != null);
        Intent pay = started(buy);
        // The order number travels in the pay intent, and the server row it names already holds
        // status 1 and the two-decimal total before anything is paid.
        JsonObject order = server.find("orders", "order_num", pay.getStringExtra("orderNum"));
        assertEquals("1", order.get("status").getAsString());
        assertEquals("7.20", order.get("sum_price").getAsString());
        assertEquals(2, pay.getIntExtra("count", 0));
        assertEquals(7.2, pay.getDoubleExtra("prise", 0), 0.001);

        // The same pay intent is replayed into two PayActivity instances. With the paid flag
        // false, the pay button ends in the failure toast and the screen finishes; after
        // setPaid(true), it ends in the success toast.
        PayActivity unpaid = start(PayActivity.class, new Intent(pay));
        assertEquals("商品名称: 武夷大红袍", text(unpaid, R.id.pay_txt_goods_name));
        click(unpaid, R.id.button_pay);
        awaitToast("支付失败");
        assertTrue(unpaid.isFinishing());

        PayTask.setPaid(true);
        PayActivity paid = start(PayActivity.class, new Intent(pay));
        click(paid, R.id.button_pay);
        awaitToast("支付成功");
    }

    @Test
    public void payByWeChatThenTheResultPage() {
        TeaOrderInfoActivity buy = orderScreen("1", 0);
        click(buy, R.id.print_quantity_add);
        click(buy, R.id.print_quantity_add);
        // Two taps take the quantity from 1 to 3, so ￥8.4 is three units at ￥2.8.
        assertEquals("￥8.4", text(buy, R.id.order_total_price_text));
        click(buy, R.id.submit_order_btn);
        // Choosing WeChat finishes the order screen instead of starting another one, and leaves
        // the new order's number in AppSettings for the pay entry to look up.
        buy.dialogView.findViewById(R.id.weixing_way).performClick();
        await(buy::isFinishing);
        String num = AppSettings.getOrderNum();
        assertEquals("1", server.find("orders", "order_num", num).get("status").getAsString());

        // An errCode of -2 shows the cancelled text straight away, while 0 makes the entry screen
        // check the saved order, which is still unpaid.
        assertEquals("支付取消", text(start(WXPayEntryActivity.class, payResponse(-2)), R.id.pay_status_text));
        WXPayEntryActivity ok = start(WXPayEntryActivity.class, payResponse(0));
        await(() -> text(ok, R.id.pay_status_text).equals("订单未支付"));
        // Pointing the saved number at the order that orderDetail shows for oid 2 makes the same
        // errCode 0 response end in the success text.
        AppSettings.setOrderNum("201611201410220002");
        WXPayEntryActivity paid = start(WXPayEntryActivity.class, payResponse(0));
        await(() -> text(paid, R.id.pay_status_text).equals("支付成功"));
    }

    @Test
    public void rushOrderOncePerTea() {
        // isPlay 1 opens the order screen in rush mode, which relabels the submit button and
        // finishes the screen after a successful rush.
        TeaOrderInfoActivity rush = orderScreen("9", 1);
        assertEquals("抢购", text(rush, R.id.submit_order_btn));
        click(rush, R.id.submit_order_btn);
        awaitToast("抢购成功");
        assertTrue(rush.isFinishing());
        // The rush order is found by its join_activities value, and its sum and status are checked
        // together in one string: 1.00 and 3.
        JsonObject order = server.find("orders", "join_activities", "1");
        assertEquals("1.00 3", order.get("sum_price").getAsString() + " " + order.get("status").getAsString());
        // Reopening the rush detail for the same activity shows the joined message and a remaining
        // count of 4, and a second rush on tea 9 is refused with that same message.
        RobTeaDetailActivity reopened = start(RobTeaDetailActivity.class, new Intent().putExtra("id", "1"));
        await(() -> text(reopened, R.id.robtea_join).equals("您已参加过该次活动"));
        assertEquals("4", text(reopened, R.id.text_surCount));
        TeaOrderInfoActivity again = orderScreen("9", 1);
        click(again, R.id.submit_order_btn);
        awaitToast("您已参加过该次活动");
    }

    @Test
    public void orderDetail() {
        // isPlay 2 together with an oid opens an existing order for viewing: the fields come from
        // order 2 and the submit button is hidden.
        Intent i = new Intent().putExtra("id", "11").putExtra("isPlay", 2).putExtra("oid", "2");
        TeaOrderInfoActivity detail = start(TeaOrderInfoActivity.class, i);
        await(() -> text(detail, R.id.order_number_text).equals("201611201410220002"));
        assertEquals("李四", text(detail, R.id.shipping_name_text));
        assertEquals("x2", text(detail, R.id.tea_shipping_count_text));
        assertEquals("￥7.20", text(detail, R.id.order_total_price_text));
        assertEquals(View.GONE, detail.findViewById(R.id.submit_order_btn).getVisibility());
    }

    @Test
    public void myOrdersInThreeTabs() {
        // Pages 0 and 1 are read straight away with 1 and 2 rows, while page 2 is looked up only
        // after the completed tab is clicked.
        AllOrderActivity orders = start(AllOrderActivity.class);
        ListView unpaid = orderList(orders, 0, 1);
        assertEquals("立即付款", text(row(unpaid, 0), R.id.item_order_action_tv));
        assertEquals("确认收货", text(row(orderList(orders, 1, 2), 0), R.id.item_order_action_tv));
        click(orders, R.id.tab_completed_order);
        assertEquals("评价", text(row(orderList(orders, 2, 2), 1), R.id.item_order_action_tv));
        // Clicking the unpaid row opens the detail screen with that order's oid and isPlay 2, the
        // same extras orderDetail starts with.
        unpaid.performItemClick(row(unpaid, 0), 0, 0);
        Intent detail = started(orders);
        assertEquals(TeaOrderInfoActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("1", detail.getStringExtra("oid"));
        assertEquals(2, detail.getIntExtra("isPlay", 0));
    }

    @Test
    public void confirmReceiptThenReviewTheTea() {
        AllOrderActivity orders = start(AllOrderActivity.class);
        ListView shipping = orderList(orders, 1, 2);
        // Confirming receipt of the first shipping row shows a toast, opens the review screen for
        // tea 11 and sets order 2's status to 10. The shipping list then drops to one row.
        row(shipping, 0).findViewById(R.id.item_order_action_tv).performClick();
        awaitToast("已确认收货");
        Intent review = started(orders);
        assertEquals(CommentTeaHouseActivity.class.getName(), review.getComponent().getClassName());
        assertEquals("11", review.getStringExtra("id"));
        assertEquals("10", server.find("orders", "id", "2").get("status").getAsString());
        await(() -> shipping.getAdapter().getCount() == 1);
    }

    @Test
    public void deleteACompletedOrder() {
        AllOrderActivity orders = start(AllOrderActivity.class);
        click(orders, R.id.tab_completed_order);
        ListView done = orderList(orders, 2, 2);
        // By the time the delete toast shows, the adapter already holds one row and order 5 is
        // gone from the server.
        row(done, 1).findViewById(R.id.item_order_delete_tv).performClick();
        awaitToast("删除成功");
        assertEquals(1, done.getAdapter().getCount());
        assertEquals(null, server.find("orders", "id", "5"));
    }

    @Test
    public void reviewFromACompletedOrder() {
        AllOrderActivity orders = start(AllOrderActivity.class);
        click(orders, R.id.tab_completed_order);
        ListView done = orderList(orders, 2, 2);
        View first = row(done, 0);
        // The first completed order keeps its action view laid out but hidden, since INVISIBLE
        // rather than GONE is expected.
        assertEquals(View.INVISIBLE, first.findViewById(R.id.item_order_action_tv).getVisibility());
        // the second order's row, drawn into the recycled first row, offers the review again
        View reused = done.getAdapter().getView(1, first, done);
        assertEquals(View.VISIBLE, reused.findViewById(R.id.item_order_action_tv).getVisibility());
        // The review intent carries tea id 1 and page 2; the same intent then starts the review
        // screen, whose saved comment is found by its text.
        reused.findViewById(R.id.item_order_action_tv).performClick();
        Intent review = started(orders);
        assertEquals(CommentTeaHouseActivity.class.getName(), review.getComponent().getClassName());
        assertEquals("1", review.getStringExtra("id"));
        assertEquals(2, review.getIntExtra("page", 0));
        CommentTeaHouseActivity comment = start(CommentTeaHouseActivity.class, review);
        type(comment, R.id.edit_comment, "豆香清新，回购。");
        ((RatingBar) comment.findViewById(R.id.rating_tea)).setRating(5);
        click(comment, R.id.btn_submit);
        awaitToast("评价成功");
        assertEquals("1", server.find("tea_comments", "content", "豆香清新，回购。").get("tea_id").getAsString());
    }

    @Test
    public void addressListSwipeUndoDeleteAndSetDefault() {
        AddressListActivity list = start(AddressListActivity.class);
        ListView view = (ListView) list.findViewById(R.id.swipe_lst_address);
        // Two rows must be laid out as children, not just counted, because swipe reads the row's
        // child view to place the touch.
        await(() -> view.getAdapter() != null && view.getChildCount() == 2);
        AddressListAdapter adapter = (AddressListAdapter) view.getAdapter();
        assertEquals("李四", adapter.getAddressAt(0).getUsername());

        // The first swipe removes the row from the adapter at once, and the undo button puts it
        // back at position 0.
        swipe(view, 0);
        assertEquals(1, adapter.getCount());
        click(list, R.id.undo_dialog_btn);
        assertEquals(2, adapter.getCount());
        assertEquals("李四", adapter.getAddressAt(0).getUsername());

        // The second swipe is not undone; idling the main looper for 3 seconds lets the pending
        // delete run, after which address 2 is gone from the server.
        swipe(view, 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        awaitToast("删除成功");
        assertEquals(null, server.find("addresses", "id", "2"));
        assertEquals(1, adapter.getCount());

        // With one row left, its bt_modify button makes address 1 the default, which both the
        // adapter's row and the server row show as is_default 1.
        row(view, 0).findViewById(R.id.bt_modify).performClick();
        awaitToast("修改成功");
        await(() -> adapter.getCount() == 1 && "1".equals(adapter.getAddressAt(0).getIs_default()));
        assertEquals("1", server.find("addresses", "id", "1").get("is_default").getAsString());
    }

    @Test
    public void addAnAddressWithThePickers() {
        // An empty address_id opens the screen for a new address; submitting it untouched gives
        // the incomplete-information toast.
        ShippingAddresActivity add = start(ShippingAddresActivity.class, new Intent().putExtra("address_id", ""));
        click(add, R.id.txt_myInfo);
        awaitToast("请填写完整信息");
        click(add, R.id.choice_region);
        assertTrue(add.dialog.isShowing());
        View picker = add.dialogView;
        // Each pick confirms the picker until the region text matches. The wheel changes between
        // picks move the province and then the city, so the later regions come from lists loaded
        // after those changes.
        pick(add, picker, "广东省广州市天河区");
        ((WheelView) picker.findViewById(R.id.wheelview_province)).setCurrentItem(2);
        pick(add, picker, "福建省福州市鼓楼区");
        ((WheelView) picker.findViewById(R.id.wheelview_city)).setCurrentItem(1);
        pick(add, picker, "福建省南平市武夷山市");
        type(add, R.id.edit_name, "赵六");
        type(add, R.id.edit_phone, "1381234");
        type(add, R.id.edit_address, "茶博园2号");
        click(add, R.id.txt_myInfo);
        // A seven-digit phone is refused with a toast, while the eleven-digit one is saved and
        // finishes the screen.
        awaitToast("请输入正确的手机号");
        type(add, R.id.edit_phone, "13812345678");
        click(add, R.id.txt_myInfo);
        await(add::isFinishing);
        JsonObject saved = server.find("addresses", "username", "赵六");
        // The stored address joins the picked region text and the street. The new row becomes the
        // default, and address 2 reads 0 afterwards.
        assertEquals("福建省南平市武夷山市茶博园2号", saved.get("address").getAsString());
        assertEquals("350782", saved.get("district").getAsString());
        assertEquals("1", saved.get("is_default").getAsString());
        assertEquals("0", server.find("addresses", "id", "2").get("is_default").getAsString());
    }

    @Test
    public void editAnAddress() {
        // address_id 1 loads the stored address into the form; only the name is changed, and the
        // saved row keeps its region and street.
        ShippingAddresActivity edit = start(ShippingAddresActivity.class, new Intent().putExtra("address_id", "1"));
        await(() -> text(edit, R.id.edit_name).equals("张三"));
        assertEquals("广东省广州市天河区", text(edit, R.id.text_region));
        type(edit, R.id.edit_name, "张小三");
        click(edit, R.id.txt_myInfo);
        await(edit::isFinishing);
        JsonObject saved = server.find("addresses", "id", "1");
        assertEquals("张小三", saved.get("username").getAsString());
        assertEquals("广东省广州市天河区天河路385号", saved.get("address").getAsString());
    }

    /**
     * The screen counts as ready only once both the address name and a price starting with ￥ are
     * shown, since the tests read both.
     */
    private static TeaOrderInfoActivity orderScreen(String tea, int isPlay) {
        TeaOrderInfoActivity a = start(TeaOrderInfoActivity.class, new Intent().putExtra("id", tea).putExtra("isPlay", isPlay));
        await(() -> text(a, R.id.shipping_name_text).equals("李四") && text(a, R.id.tea_shipping_price_text).startsWith("￥"));
        return a;
    }

    private static ListView orderList(AllOrderActivity a, int page, int count) {
        // Pager fragments are tagged android:switcher:<pager id>:<position>, so this tag finds the
        // fragment of one page.
        Fragment f = a.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpage_oa + ":" + page);
        ListView list = (ListView) f.getView().findViewById(R.id.order_listview);
        // Waiting for the exact expected count means later row lookups see the fully loaded list.
        await(() -> list.getAdapter() != null && list.getAdapter().getCount() == count);
        return list;
    }

    /** Confirms the picker until it shows the wanted region, i.e. until its lists have landed. */
    private static void pick(ShippingAddresActivity a, View picker, String region) {
        await(() -> {
            try {
                picker.findViewById(R.id.address_true).performClick();
            } catch (RuntimeException e) {
                // a list is still on its way
            }
            return region.equals(text(a, R.id.text_region));
        });
    }

    /** Drags a row of the list leftwards across most of its width and lets it slide out. */
    private static void swipe(ListView list, int i) {
        // The touch stays at the vertical centre of the chosen child. For a 480-pixel-wide list,
        // the x positions are 432, 288, 48 and 48, with events 20 ms apart.
        View v = list.getChildAt(i);
        float y = v.getTop() + v.getHeight() / 2f;
        float w = list.getWidth();
        long t = SystemClock.uptimeMillis();
        float[] xs = {w * 0.9f, w * 0.6f, w * 0.1f, w * 0.1f};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int k = 0; k < 4; k++) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + k * 20, actions[k], xs[k], y, 0));
        }
        // Idling the main looper for 400 ms lets the slide-out run before the caller checks the
        // adapter.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
    }

    /** What WeChat sends back to the pay entry after a payment with this outcome. */
    private static Intent payResponse(int errCode) {
        // PayResp.toBundle writes the response fields, errCode included, into the extras; the
        // extras added after it are the message headers the pay entry receives alongside them.
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        Bundle b = new Bundle();
        resp.toBundle(b);
        return new Intent().putExtras(b).putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_content", "pay").putExtra("_mmessage_sdkVersion", 1)
                .putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a("pay", 1, "com.tencent.mm"));
    }
}
