/*
 * A Robolectric test that binds ProductInfoAdapter, in a bare activity, to two funds: one with an
 * asset type and a one-year return, and one with neither. The second row's view is built from the
 * first row's view, so its empty return text shows that the adapter clears the earlier value.
 * Tapping the first row must start MdlPdtFragmentActivity and nothing else.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.HashMap;

import cn.com.dalrelix.chimoap.finance.secret.entity.ProductInfoEntity;
import cn.com.dalrelix.chimoap.productor.fuction.MdlPdtFragmentActivity;
import cn.com.dalrelix.chimoap.sdk.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The fund rows: what a row shows and where a tap leads. */
@RunWith(RobolectricTestRunner.class)
public class ProductInfoAdapterTest {

    @Test
    public void aRowWithoutAssetTypeShowsNoReturnAndATapOpensOnlyTheFundsPage() {
        ProductInfoEntity fund = new ProductInfoEntity();
        fund.id = 1L;
        fund.assetType = "MIX";
        fund.yearReturn = 12.5;
        ProductInfoEntity untyped = new ProductInfoEntity();
        untyped.id = 2L;
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ProductInfoAdapter adapter = new ProductInfoAdapter(null, host, new HashMap<>(), Arrays.asList(fund, untyped));
        // Offers row 0's view for reuse as row 1, so a leftover 12.5 would show if the return were
        // not cleared.
        View row = adapter.getView(1, adapter.getView(0, null, null), null);
        assertEquals("", ((TextView) row.findViewById(R.id.product_oneyeare_earnings)).getText().toString());
        adapter.onItemClick(null, row, 0, 0);
        assertEquals(MdlPdtFragmentActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        // A second read that gives null shows the tap started only one activity.
        assertNull(shadowOf(host).getNextStartedActivity());
    }
}
