/*
 * Robolectric tests for the investment-template and wealth-prediction pages. Each test builds the
 * page's argument bundle with products, hands it to the page helper from PlanningScreens together
 * with the fragment class, and then drives the page by long press, by clicks and typing, or by
 * confirming a dialog. The joined text that shown returns is checked after each step, and so is
 * the result the page sets. Each page opens in its own activity, so no state carries over between
 * loop passes or tests.
 */
package cn.com.dalrelix.JinKuPersonal.fragment.fuctions;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import cn.com.dalrelix.JinKuPersonal.Backend;
import cn.com.dalrelix.JinKuPersonal.R;
import cn.com.dalrelix.chimoap.finance.secret.entity.InvestTemplateProductEntity;
import cn.com.dalrelix.chimoap.finance.secret.fuction.financing.UI2_WealthPredictFragment;
import cn.com.dalrelix.chimoap.finance.secret.fuction.financing.WealthPredictFragment;
import cn.com.dalrelix.chimoap.finance.secret.fuction.groupprofile.FuctionInvestTemplateBalanceFragment;
import cn.com.dalrelix.chimoap.finance.secret.fuction.groupprofile.FuctionInvestTemplateGrowthFragment;

import static cn.com.dalrelix.JinKuPersonal.fragment.PlanningScreens.*;
import static cn.com.dalrelix.chimoap.finance.secret.fuction.groupprofile.FuctionInvestTemplateFragment.TEMPLATE_PRODUCTS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The pages nothing opens yet, opened through MdlPdtStartActivityHelper as their code expects:
 * the investment templates with their create-product form, and the wealth predictions.
 */
@RunWith(RobolectricTestRunner.class)
public class FinancingPagesTest {

    /**
     * Public because JUnit applies a rule only through a public field; a fresh Backend wraps each
     * test.
     */
    @Rule
    public Backend backend = new Backend();

    /** Products 基金1, 基金2 … with the shares. */
    static Bundle products(double... shares) {
        // ArrayList rather than List because putSerializable needs a Serializable value and the
        // page reads the same list back under TEMPLATE_PRODUCTS.
        ArrayList<InvestTemplateProductEntity> list = new ArrayList<>();
        for (double share : shares) {
            InvestTemplateProductEntity product = new InvestTemplateProductEntity();
            // The number comes from the list size before the add, so products(40, 30) gives 基金1
            // with 40 and 基金2 with 30; id and name are the same string.
            product.productId = product.productName = "基金" + (list.size() + 1);
            product.proportion = share;
            list.add(product);
        }
        Bundle args = new Bundle();
        args.putSerializable(TEMPLATE_PRODUCTS, list);
        return args;
    }

    @Test
    public void productIsDeletedByALongPress() throws Exception {
        // The balance and growth templates get identical inputs and expectations, so one loop
        // checks that both behave the same.
        for (Class<?> template : new Class<?>[] {FuctionInvestTemplateBalanceFragment.class, FuctionInvestTemplateGrowthFragment.class}) {
            Activity page = page(template, products(40, 30));
            // shown joins the visible texts with "|"; the last figure is the sum of the shares, 40
            // + 30 = 70.0%.
            assertTrue(shown(page).contains("基金1|40%|基金2|30%|+ 添加产品|70.0%"));
            ((ViewGroup) page.findViewById(R.id.template_products)).getChildAt(0).performLongClick();
            confirm();
            // After 基金1 is removed only 30 is left, so the total and the seek bar both fall to 30.
            assertTrue(shown(page).contains("型投资模板|基金2|30%|+ 添加产品|30.0%"));
            assertEquals(30, ((SeekBar) page.findViewById(R.id.seekbar)).getProgress());
            // The deletion is reported back as the activity result, and it carries the remaining
            // one-product list.
            assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
            assertEquals(1, ((List<?>) shadowOf(page).getResultIntent().getSerializableExtra(TEMPLATE_PRODUCTS)).size());
        }
    }

    @Test
    public void productIsAddedThroughTheCreateForm() throws Exception {
        Activity page = page(FuctionInvestTemplateGrowthFragment.class, products(60));
        page.findViewById(R.id.layout_add_product).performClick();
        // The form opens through posted work, so the main looper must run before its fields can be
        // found.
        shadowOf(Looper.getMainLooper()).idle();
        TextView name = (TextView) page.findViewById(R.id.et_product_name);
        // Taken while the field shows only its hint, so the later check proves that typed text is
        // drawn larger.
        float hintSize = name.getTextSize();
        assertFalse(page.findViewById(R.id.btn_create_product).isEnabled());
        type(page, "指数基金", "30");
        assertTrue(name.getTextSize() > hintSize);
        page.findViewById(R.id.btn_create_product).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The new product is appended after 基金1, and the total becomes 60 + 30 = 90.0%.
        assertTrue(shown(page).contains("基金1|60%|指数基金|30%|+ 添加产品|90.0%"));
    }

    @Test
    public void confirmedPredictionClosesThePage() throws Exception {
        // Both prediction fragments need no arguments, so null is passed; confirming the dialog
        // must finish the hosting page.
        for (Class<?> prediction : new Class<?>[] {WealthPredictFragment.class, UI2_WealthPredictFragment.class}) {
            Activity page = page(prediction, null);
            page.findViewById(R.id.wealth_predict_confirm).performClick();
            confirm();
            assertTrue(page.isFinishing());
        }
    }
}
