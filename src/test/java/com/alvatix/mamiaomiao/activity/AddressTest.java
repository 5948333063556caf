/*
 * Drives the delivery-address screens under Robolectric against the Store that Shop supplies,
 * checking both what the screens show and the rows the Store ends up holding. setUp signs the
 * buyer in, removes every address of user 1 except 201 and marks 201 as the default, so each test
 * starts from one known default address; added() then posts a second one through the API. Tests
 * build an activity, use Shop.await to wait for asynchronous loads and writes, tap controls by
 * their shown text, and read Store rows back to confirm what was saved.
 */
package com.alvatix.mamiaomiao.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.alvatix.mamiaomiao.R;
import com.alvatix.mamiaomiao.Shop;
import com.alvatix.mamiaomiao.entity.user.Address;
import com.alvatix.mamiaomiao.utils.GetLengthOfText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import shopserver.Store;

/** Delivery addresses: list with the default first, set default, delete, add with the region wheel, edit. */
@RunWith(RobolectricTestRunner.class)
public class AddressTest {
    /**
     * Assigned in setUp before each test; tests change rows in it directly to set up state and
     * read rows from it to check what the screens wrote.
     */
    private Store store;

    @Before
    public void setUp() {
        store = Shop.store();
        CartTest.signInBuyer(store);
        // Keeps only 201 among user 1's addresses, so the row count of 2 after one added() holds
        // whatever earlier tests added.
        store.remove("addresses", a -> Store.eq(a.get("userId"), "1") && !Store.eq(a.get("id"), "201"));
        // 201 must be the default because the list test expects it in row 0 before anything
        // changes.
        store.find("addresses", "id", "201").put("isDefault", true);
    }

    /**
     * Posts a non-default address with fixed region fields through the add endpoint and returns
     * the response's data field, which the tests use as the new record's id.
     */
    private static String added(String name) {
        return CartTest.post("/authapi/user/addDeliveryAddress", new JSONObject().fluentPut("name", name).fluentPut("phone", "13811112222")
                .fluentPut("province", "110000●北京市").fluentPut("city", "110100●北京市").fluentPut("district", "110105●朝阳区")
                .fluentPut("address", "建国路1号").fluentPut("isDefault", false)).getString("data");
    }

    private static View row(RecyclerView rv, int i) {
        // A measure and a tall layout make the RecyclerView bind its holders; without a layout
        // pass findViewHolderForAdapterPosition returns null and itemView throws.
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 5000);
        return rv.findViewHolderForAdapterPosition(i).itemView;
    }

    private static View popup() {
        // Robolectric's application shadow records the most recently shown popup, so this is only
        // the right popup straight after the screen opens one.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    private static String text(View v, int id) {
        // The view found by id must be a TextView, otherwise the cast throws ClassCastException.
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    @Test
    public void listSetDefaultAndDeleteExceptTheMainOne() {
        String id = added("李护士");
        AddressAdminActivity a = Robolectric.buildActivity(AddressAdminActivity.class).setup().get();
        RecyclerView rv = a.findViewById(R.id.rv_addressadmin_address);
        // The adapter is only attached once the address request answers, so counting rows earlier
        // would throw.
        Shop.await(() -> rv.getAdapter() != null);
        assertEquals(2, rv.getAdapter().getItemCount());
        assertEquals("王医生", text(row(rv, 0), R.id.tv_item_addressadmin_receiver));

        Shop.tap(row(rv, 1), "默认地址");
        // Setting the default is written asynchronously, hence waiting on the Store rather than
        // asserting at once.
        Shop.await(() -> store.find("addresses", "id", id).getBooleanValue("isDefault"));
        assertTrue(!store.find("addresses", "id", "201").getBooleanValue("isDefault"));

        // Row 0 is still 201, whose delete is refused with the notice below; confirming the notice
        // does not remove it, as the final assertions show.
        Shop.tap(row(rv, 0), "删除");
        assertEquals("认证地址不能删除", text(popup(), R.id.tv_popup_general_title));
        Shop.tap(popup(), "确定");
        Shop.tap(row(rv, 1), "删除");
        assertEquals("是否确认删除", text(popup(), R.id.tv_popup_general_title));
        Shop.tap(popup(), "确定");
        // Two rows minus the deleted one leaves 1.
        Shop.await(() -> rv.getAdapter().getItemCount() == 1);
        assertNull(store.find("addresses", "id", id));
        // With the chosen default deleted, 201 carries the default flag again.
        assertTrue(store.find("addresses", "id", "201").getBooleanValue("isDefault"));
    }

    /**
     * Fires the item click listener of the wheel's child 0, which must be a ListView, at position
     * with the position also passed as id.
     */
    private static void pick(View wheel, int position) {
        ((ListView) ((android.view.ViewGroup) wheel).getChildAt(0)).performItemClick(null, position, position);
    }

    @Test
    public void addWithTheRegionWheel() {
        AddReceiveAddressActivity a = Robolectric.buildActivity(AddReceiveAddressActivity.class).setup().get();
        // Nothing is filled in yet, so the name check, the first one, raises its toast.
        CheckoutTest.tap(a.getWindow().getDecorView(), "保存");
        assertEquals("请填写姓名", ShadowToast.getTextOfLatestToast());
        ((EditText) a.findViewById(R.id.et_add_receive_address_receive)).setText("赵医生");
        ((EditText) a.findViewById(R.id.et_add_receive_address_phone)).setText("13822223333");
        CheckoutTest.tap(a.getWindow().getDecorView(), "保存");
        assertEquals("请选择所在地区", ShadowToast.getTextOfLatestToast());

        // The region data loads asynchronously, so the tap is repeated once getPCRFromJson(a) is
        // non-null, and the popup read next is the one opened by the second tap.
        Shop.tap(a.getWindow().getDecorView(), "所在地区");
        Shop.await(() -> GetLengthOfText.getPCRFromJson(a) != null);
        Shop.tap(a.getWindow().getDecorView(), "所在地区");
        View pw = popup();
        // Wheels are picked top down: province, then city, then region.
        pick(pw.findViewById(R.id.wp_popup_three_level_linkage_province), 1);
        pick(pw.findViewById(R.id.wp_popup_three_level_linkage_city), 1);
        pick(pw.findViewById(R.id.wp_popup_three_level_linkage_region), 1);
        Shop.click(pw.findViewById(R.id.tv_popup_three_level_linkage_sure));
        // The area text joins the three chosen names with no separator.
        assertEquals("广东省深圳市南山区", text(a.getWindow().getDecorView(), R.id.tv_add_receive_address_area));
        ((EditText) a.findViewById(R.id.et_add_receive_address_detail)).setText("深南大道100号");
        CheckoutTest.tap(a.getWindow().getDecorView(), "保存");
        // Saving finishes the activity once the request is answered, so waiting on isFinishing
        // makes the Store row exist before it is read.
        Shop.await(a::isFinishing);
        JSONObject row = store.find("addresses", "name", "赵医生");
        // Stored region fields keep code and name joined by ●, in the same form added() posts.
        assertEquals("440300●深圳市", row.getString("city"));
        assertEquals("440305●南山区", row.getString("district"));
        assertEquals("深南大道100号", row.getString("address"));
    }

    @Test
    public void editKeepsTheRegionAndChangesTheName() {
        String id = added("李护士");
        AddressAdminActivity list = Robolectric.buildActivity(AddressAdminActivity.class).setup().get();
        RecyclerView rv = list.findViewById(R.id.rv_addressadmin_address);
        Shop.await(() -> rv.getAdapter() != null);
        Shop.tap(row(rv, 1), "编辑");
        // CheckoutTest.next returns the Intent the list started; its class extra carries the
        // tapped row's Address parcelable.
        Intent next = CheckoutTest.next(list);
        assertEquals(id, ((Address) next.getParcelableExtra("class")).getId());
        EditReceiveAddressActivity e = Robolectric.buildActivity(EditReceiveAddressActivity.class, next).setup().get();
        // The summary drops the codes: 110000●北京市, 110100●北京市 and 110105●朝阳区 give 北京市北京市朝阳区.
        assertEquals("北京市北京市朝阳区", text(e.getWindow().getDecorView(), R.id.tv_editaddress_simple));
        ((EditText) e.findViewById(R.id.et_editaddress_receive)).setText("");
        Shop.tap(e.getWindow().getDecorView(), "保存");
        assertEquals("请填写收货人", ShadowToast.getTextOfLatestToast());
        ((EditText) e.findViewById(R.id.et_editaddress_receive)).setText("李护士长");
        Shop.tap(e.getWindow().getDecorView(), "保存");
        Shop.await(e::isFinishing);
        JSONObject row = store.find("addresses", "id", id);
        assertEquals("李护士长", row.getString("name"));
        assertEquals("110105●朝阳区", row.getString("district"));
    }
}
