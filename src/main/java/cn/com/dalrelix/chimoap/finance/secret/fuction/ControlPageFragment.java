package cn.com.dalrelix.chimoap.finance.secret.fuction;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonElement;

import java.util.Map;

import cn.com.dalrelix.chimoap.finance.secret.FinanceSecretFragment;
import cn.com.dalrelix.chimoap.finance.secret.R;
import cn.com.dalrelix.chimoap.finance.secret.activity.FuctionsFinanceSecretControlActivity;
import cn.com.dalrelix.chimoap.finance.secret.entity.ClientReviewsEntity;
import cn.com.dalrelix.chimoap.finance.secret.net.GsonFormat;

/**
 * A plain page of a control activity: a title, a text and a list. By itself it shows the data its
 * arguments hand it, for the indexes 6 (a new plan), 7 (a wealth check report), 1102 (a plan's full
 * report), 1123 (an adviser), 3136 (the risk result) and 3137 (the tip); subclasses show other
 * things through showArguments.
 */
public class ControlPageFragment extends FinanceSecretFragment {

    protected TextView titleView;

    protected TextView contentView;

    protected ListView listView;

    /**
     * The layout; it holds control_title, control_content and control_list.
     */
    protected int getLayoutId() {
        return R.layout.fuction_control_page;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        titleView = (TextView) view.findViewById(R.id.control_title);
        contentView = (TextView) view.findViewById(R.id.control_content);
        listView = (ListView) view.findViewById(R.id.control_list);
        showArguments(getArguments() == null ? new Bundle() : getArguments());
    }

    protected void showArguments(Bundle args) {
        switch (args.getInt(FuctionsFinanceSecretControlActivity.FRAGMENT_INDEX)) {
        case 6:
            showPage("新建规划", "规划名称：" + args.getString("EXTRA_KEY_STRING", "") + "\n客户编号：" + args.get("FRAGMENT_CliectId"));
            break;
        case 7:
            showPage("理财透析报告", describe(args.get("Report_Key")));
            break;
        case 1102:
            showPage("规划报告", describe(args.get("TreamsureFullReportFragment_NESSARY_PARAMS")));
            break;
        case 1123:
            showPage("理财师详情", describe(args.get("AdvisorDetailInFragment_NESSARY_PARAMS")));
            break;
        case 3136:
            ClientReviewsEntity review = (ClientReviewsEntity) args.getSerializable("FinaceReviewsResultFragment_NESSARY_PARAMS");
            showPage("风险评测结果", "风险偏好：" + review.riskProfileName + "（" + review.riskProfile + "）\n客户编号："
                    + args.getLong("FinaceReviewsResultFragment_NESSARY_PARAMS_ClientId"));
            break;
        case 3137:
            showPage("小贴士", "理财有风险，投资需谨慎。请按自己的风险承受能力选择产品。");
            break;
        default:
            break;
        }
    }

    /**
     * Sets the title and the text; null leaves one as it is.
     */
    protected void showPage(String title, String content) {
        if (title != null) {
            titleView.setText(title);
        }
        if (content != null) {
            contentView.setText(content);
        }
    }

    protected void showList(ListAdapter adapter) {
        listView.setAdapter(adapter);
        listView.setVisibility(View.VISIBLE);
    }

    /**
     * The fields of an entity, nested ones too, as "name：value" lines; nothing for null.
     */
    protected static String describe(Object entity) {
        StringBuilder text = new StringBuilder();
        describe(text, "", GsonFormat.getGsonInstance().toJsonTree(entity));
        return text.toString();
    }

    private static void describe(StringBuilder text, String name, JsonElement value) {
        if (value.isJsonObject()) {
            for (Map.Entry<String, JsonElement> field : value.getAsJsonObject().entrySet()) {
                describe(text, name.length() == 0 ? field.getKey() : name + "." + field.getKey(), field.getValue());
            }
        } else if (value.isJsonArray()) {
            for (int i = 0; i < value.getAsJsonArray().size(); i++) {
                describe(text, name + "[" + i + "]", value.getAsJsonArray().get(i));
            }
        } else if (value.isJsonPrimitive()) {
            text.append(name).append("：").append(value.getAsString()).append('\n');
        }
    }
}
