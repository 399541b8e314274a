package cn.com.dalrelix.chimoap.finance.secret.entity;

import java.io.Serializable;
import java.util.List;

/**
 * A guest's risk review kept on the device: the answers given and the review they gave.
 */
public class CommitClientReviewsAnswersEntity implements Serializable {
    public List<ClientReviewsAnswersEntity> clientReviewsAnswersEntityList;
    public ClientReviewsEntity clientReviewsEntity;
}
