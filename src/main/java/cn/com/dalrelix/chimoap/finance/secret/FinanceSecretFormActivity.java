package cn.com.dalrelix.chimoap.finance.secret;

import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;

import cn.com.dalrelix.chimoap.finance.secret.entity.JoleControlModel;
import cn.com.dalrelix.chimoap.finance.secret.entity.UserModel;
import cn.com.dalrelix.chimoap.finance.secret.net.GsonFormat;
import cn.com.dalrelix.chimoap.finance.secret.net.NetResopnseImplListener;
import cn.com.dalrelix.chimoap.sdk.intector.InV;
import unnamed.StringHelper;
import unnamed.ViewInjector;

/**
 * Base of the plain screens: a titled column of rows (a label with its value or an input) and a
 * submit button, filled by the subclass; its requests' refusals and failures are toasted.
 */
public class FinanceSecretFormActivity extends FinanceSecretActivity {

    @InV(id = R.id.ll_form_rows)
    public LinearLayout ll_form_rows;

    @InV(id = R.id.btn_form_submit)
    public Button btn_form_submit;

    /**
     * The list of the list screens (R.layout.activity_finance_list), null on the others, with its
     * empty text and the input row above it.
     */
    @InV(id = R.id.lv_list)
    public ListView lv_list;

    @InV(id = R.id.tv_list_empty)
    public TextView tv_list_empty;

    @InV(id = R.id.ll_list_input)
    public View ll_list_input;

    @InV(id = R.id.et_list_input)
    public EditText et_list_input;

    @InV(id = R.id.btn_list_action)
    public Button btn_list_action;

    /**
     * A listener whose subclass handles the reply; the server's refusal and a failed request are
     * toasted.
     */
    public class FormListener extends NetResopnseImplListener {

        @Override
        public <T> void onResponseCheckFailed(int netId, int status, String msg, T response) {
            super.onResponseCheckFailed(netId, status, msg, response);
            toast(msg);
        }

        @Override
        public void onErrorResponse(int netId, String url, VolleyError error) {
            super.onErrorResponse(netId, url, error);
            toast("网络不给力，请稍后再试");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        ViewInjector.getInstance().inject(this, getWindow().getDecorView());
    }

    protected int getLayoutId() {
        return R.layout.activity_finance_form;
    }

    /**
     * Adds a row showing the label and the value; answers the value's view.
     */
    public TextView addRow(String label, String value) {
        TextView labelView = new TextView(this);
        labelView.setText(label);
        TextView valueView = new TextView(this);
        valueView.setText(value == null ? "" : value);
        valueView.setPadding(0, 0, 0, 16);
        ll_form_rows.addView(labelView);
        ll_form_rows.addView(valueView);
        return valueView;
    }

    /**
     * Adds an input under its label, holding value; numeric inputs take decimal numbers.
     */
    public EditText addField(String label, String value, boolean numeric) {
        TextView labelView = new TextView(this);
        labelView.setText(label);
        EditText input = new EditText(this);
        input.setText(value == null ? "" : value);
        if (numeric) {
            input.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        }
        ll_form_rows.addView(labelView);
        ll_form_rows.addView(input);
        return input;
    }

    /**
     * Adds a row for each field of the entity named in keysAndLabels (pairs of the field's name and
     * its label, in the order shown) that has a value.
     */
    public void addEntityRows(Object entity, String... keysAndLabels) {
        JsonObject tree = GsonFormat.getGsonInstance().toJsonTree(entity).getAsJsonObject();
        for (int i = 0; i + 1 < keysAndLabels.length; i += 2) {
            JsonElement value = tree.get(keysAndLabels[i]);
            if (value != null && !value.isJsonNull()) {
                addRow(keysAndLabels[i + 1], value.getAsJsonPrimitive().isNumber()
                        ? StringHelper.formatAmount(value.getAsDouble()) : value.getAsString());
            }
        }
    }

    /**
     * Shows the rows in the list, or the empty text when there are none.
     */
    public void showList(List<String> rows, int rowLayout) {
        lv_list.setAdapter(new ArrayAdapter<String>(this, rowLayout, rows));
        tv_list_empty.setVisibility(rows.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * Shows the input row with its hint and the action button's text; a tap calls the listener.
     */
    public void setInput(String hint, String action, View.OnClickListener listener) {
        et_list_input.setHint(hint);
        btn_list_action.setText(action);
        btn_list_action.setOnClickListener(listener);
        ll_list_input.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the submit button with the text; a tap calls the listener.
     */
    public void setSubmit(String text, View.OnClickListener listener) {
        btn_form_submit.setText(text);
        btn_form_submit.setOnClickListener(listener);
        btn_form_submit.setVisibility(View.VISIBLE);
    }

    /**
     * The signed-in user, or null for a guest.
     */
    public UserModel getCurrentUser() {
        JoleControlModel model = FinanceSecretApplication.getmApplication().getJoleControlModel();
        return model == null || model.jole == JoleControlModel.Jole.UNLOGIN ? null : model.getCurrentUser();
    }

    public void toast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }
}
