package cn.com.dalrelix.JinKuPersonal.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import org.robolectric.shadows.ShadowDialog;

import cn.com.dalrelix.JinKuPersonal.Backend;
import cn.com.dalrelix.JinKuPersonal.R;
import cn.com.dalrelix.JinKuPersonal.Screens;
import cn.com.dalrelix.JinKuPersonal.activity.PersonFinanceSecretTabActivity;
import cn.com.dalrelix.chimoap.finance.secret.activity.FuctionsFinanceSecretTopControlActivity;
import cn.com.dalrelix.chimoap.productor.fuction.MdlPdtFragmentActivity;
import cn.com.dalrelix.chimoap.productor.util.MdlPdtStartActivityHelper;

import static org.robolectric.Shadows.shadowOf;

/**
 * What a user does on the planning screens.
 */
public class PlanningScreens {

    public static PersonFinanceSecretTabActivity planningTab(PersonFinanceSecretTabActivity tabs) {
        tabs.findViewById(R.id.tab_planning).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return tabs;
    }

    /** Taps the view and opens the screen it starts. */
    public static <T extends Activity> T tap(Activity on, int id, Class<T> next) throws Exception {
        on.findViewById(id).performClick();
        return opened(on, next);
    }

    /** Opens the screen the activity starts once the replies are in. */
    public static <T extends Activity> T opened(Activity from, Class<T> next) throws Exception {
        Backend.await(() -> shadowOf(from).peekNextStartedActivity() != null);
        return Screens.next(from, next);
    }

    /** Fills in, submits and confirms the wealth check; its report opens. */
    public static Activity takeExam(Activity exam, String... amounts) throws Exception {
        type(exam, amounts);
        exam.findViewById(R.id.btn_examination_submit).performClick();
        confirm();
        return opened(exam, FuctionsFinanceSecretTopControlActivity.class);
    }

    /** Taps the positive button of the dialog shown last. */
    public static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Types the texts into the input fields, in layout order. */
    public static void type(Activity on, String... texts) {
        fill(on.getWindow().getDecorView(), texts, new int[1]);
    }

    private static void fill(View view, String[] texts, int[] next) {
        if (view instanceof EditText && next[0] < texts.length) {
            ((EditText) view).setText(texts[next[0]++]);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                fill(((ViewGroup) view).getChildAt(i), texts, next);
            }
        }
    }

    /** Picks the option at the index on each risk question. */
    public static void answer(Activity reviews, int option) {
        LinearLayout questions = (LinearLayout) reviews.findViewById(R.id.reviews_questions);
        for (int i = 1; i < questions.getChildCount(); i += 2) {
            ((RadioGroup) questions.getChildAt(i)).getChildAt(option).performClick();
        }
    }

    /** Opens a page as MdlPdtStartActivityHelper.startFragment does. */
    public static MdlPdtFragmentActivity page(Class<?> page, Bundle args) {
        Activity from = Screens.open(PersonFinanceSecretTabActivity.class, null);
        MdlPdtStartActivityHelper.startFragment(from, null, page, args);
        return Screens.next(from, MdlPdtFragmentActivity.class);
    }

    public static String shown(Activity activity) {
        return String.join("|", Screens.texts(activity));
    }
}
