/*
 * Runs the risk questionnaire and hands its scored result on. onViewCreated reads the client and
 * either shows the questions it was given or requests them. showQuestions builds a numbered title
 * and a RadioGroup for each question and keeps the questions and groups in two lists at matching
 * indexes. onClick turns the checked buttons into answers and sends them for scoring. onResponse
 * tells the two replies apart by request code: it shows the questions, or for the report it saves
 * a guest's data and opens the result page.
 */
package cn.com.dalrelix.chimoap.finance.secret.fuction;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import cn.com.dalrelix.chimoap.finance.secret.FinanceSecretFragment;
import cn.com.dalrelix.chimoap.finance.secret.R;
import cn.com.dalrelix.chimoap.finance.secret.activity.FuctionsFinanceSecretControlActivity;
import cn.com.dalrelix.chimoap.finance.secret.activity.FuctionsFinanceSecretSingleTaskControlActivity;
import cn.com.dalrelix.chimoap.finance.secret.entity.ClientReviewsAnswersEntity;
import cn.com.dalrelix.chimoap.finance.secret.entity.ClientReviewsEntity;
import cn.com.dalrelix.chimoap.finance.secret.entity.CommitClientReviewsAnswersEntity;
import cn.com.dalrelix.chimoap.finance.secret.entity.net.receive.ClientReviewsRecevier;
import cn.com.dalrelix.chimoap.finance.secret.net.BeanRequest;
import cn.com.dalrelix.chimoap.finance.secret.net.GsonFormat;
import cn.com.dalrelix.chimoap.finance.secret.net.request.CommonSender;
import cn.com.dalrelix.chimoap.sdk.RootApplication;
import unnamed.DownloadKeys;
import unnamed.SpHelper;

/**
 * 风险评测 (FRAGMENT_INDEX 3128): the questions that came with the review under
 * "FinaceReviewsFragment_NESSARY_PARAMS" (asked for when it has none) for the client under
 * "FinaceReviewsFragment_NESSARY_PARAMS_ClientId" (0 for a guest). The server scores the answers;
 * the review opens as the result page (3136) in place of this one. A guest's answers and review
 * are kept in the settings under "ClientReviewsEntity" until the login sends them.
 */
public class FinaceReviewsFragment extends FinanceSecretFragment implements View.OnClickListener {

    private LinearLayout questionsView;

    /**
     * Same length and order as optionGroups: group i holds the options of question i, and onClick
     * relies on that pairing.
     */
    private final List<ClientReviewsEntity.RiskQuestion> questions = new ArrayList<ClientReviewsEntity.RiskQuestion>();

    private final List<RadioGroup> optionGroups = new ArrayList<RadioGroup>();

    /**
     * The answers of the last submit, kept so that the report's reply can store them for a guest.
     */
    private List<ClientReviewsAnswersEntity> answers;

    private long clientId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fuction_finace_reviews, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        questionsView = (LinearLayout) view.findViewById(R.id.reviews_questions);
        view.findViewById(R.id.reviews_submit).setOnClickListener(this);
        // The arguments must be set; a missing client id reads as 0, which is the guest case.
        clientId = getArguments().getLong("FinaceReviewsFragment_NESSARY_PARAMS_ClientId");
        ClientReviewsEntity entity = (ClientReviewsEntity) getArguments().getSerializable("FinaceReviewsFragment_NESSARY_PARAMS");
        // A review without questions is treated like no review, and the questions are requested.
        if (entity != null && entity.questions != null) {
            showQuestions(entity.questions);
        } else {
            new ClientReviewsRecevier().netGetRiskQuestions(rootActivity, request(new CommonSender()), this);
        }
    }

    /**
     * The client, the user type and the device code, with the sender's own parameters.
     */
    private BeanRequest<CommonSender> request(CommonSender sender) {
        // The same id goes out as both clientId and userId.
        sender.setParam("clientId", clientId);
        sender.setParam("userId", clientId);
        sender.setParam("userType", DownloadKeys.getUserType());
        BeanRequest<CommonSender> request = new BeanRequest<CommonSender>(sender);
        request.code = RootApplication.getFingerPrint();
        return request;
    }

    private void showQuestions(List<ClientReviewsEntity.RiskQuestion> list) {
        for (ClientReviewsEntity.RiskQuestion question : list) {
            TextView title = new TextView(rootActivity);
            // The number is taken before the question is added, so titles count from 1: the third
            // question shown gets "3. ".
            title.setText((questions.size() + 1) + ". " + question.title);
            questionsView.addView(title);
            RadioGroup group = new RadioGroup(rootActivity);
            for (ClientReviewsEntity.RiskOption option : question.options) {
                RadioButton button = new RadioButton(rootActivity);
                button.setText(option.key + ". " + option.text);
                // The tag carries the option key, which onClick sends as the answer.
                button.setTag(option.key);
                group.addView(button);
            }
            questionsView.addView(group);
            // Both lists grow together, which keeps their indexes paired.
            questions.add(question);
            optionGroups.add(group);
        }
    }

    /**
     * Sends the chosen options; a question left open is not sent, and the server asks for it.
     */
    @Override
    public void onClick(View v) {
        // A new list is built on every tap, so choices from an earlier submit are not carried
        // over.
        answers = new ArrayList<ClientReviewsAnswersEntity>();
        for (int i = 0; i < questions.size(); i++) {
            // RadioGroup gives an id to each button added without one, so the checked id finds its
            // button; with nothing checked the id is -1 and the lookup yields null.
            View checked = optionGroups.get(i).findViewById(optionGroups.get(i).getCheckedRadioButtonId());
            if (checked != null) {
                answers.add(new ClientReviewsAnswersEntity(questions.get(i).id, (String) checked.getTag()));
            }
        }
        DownloadKeys.onViewClick(v);
        new ClientReviewsRecevier().netGetRiskQuestionReport(rootActivity,
                request(new CommonSender().setParam("answers", answers)), this);
    }

    @Override
    public <T> void onResponse(int netId, String url, T response) {
        super.onResponse(netId, url, response);
        // Both requests of this page reply with a ClientReviewsRecevier; a null datas leaves the
        // page as it is.
        ClientReviewsEntity review = ((ClientReviewsRecevier) response).datas;
        if (review == null) {
            return;
        }
        if (netId == ClientReviewsRecevier.requestGetRiskQuestions) {
            showQuestions(review.questions);
            return;
        }
        // The answers and the review are saved only for a guest, as the JSON of one
        // CommitClientReviewsAnswersEntity.
        if (clientId == 0L) {
            CommitClientReviewsAnswersEntity commit = new CommitClientReviewsAnswersEntity();
            commit.clientReviewsAnswersEntityList = answers;
            commit.clientReviewsEntity = review;
            SpHelper.getInstance(rootActivity).put("ClientReviewsEntity", GsonFormat.getGsonInstance().toJson(commit));
        }
        Intent intent = new Intent(rootActivity, FuctionsFinanceSecretSingleTaskControlActivity.class);
        intent.putExtra(FuctionsFinanceSecretControlActivity.FRAGMENT_INDEX, 3136);
        // These keys are the ones ControlPageFragment reads for index 3136.
        intent.putExtra("FinaceReviewsResultFragment_NESSARY_PARAMS", review);
        intent.putExtra("FinaceReviewsResultFragment_NESSARY_PARAMS_ClientId", clientId);
        startActivity(intent);
        rootActivity.finish();
    }
}
