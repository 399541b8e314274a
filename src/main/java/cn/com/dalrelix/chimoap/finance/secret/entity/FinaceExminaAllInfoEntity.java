package cn.com.dalrelix.chimoap.finance.secret.entity;

import java.io.Serializable;
import java.util.Date;

/**
 * A wealth check: the data entered and the report made from it. Either is null while there is
 * none.
 */
public class FinaceExminaAllInfoEntity implements Serializable {
    public FinaceExaminationEntity financialData;
    public FinancialReport financialReport;

    public static class FinancialReport implements Serializable {
        public Date createdDate;
        /**
         * The score, 0 to 100.
         */
        private Integer financialHealth;

        public Integer getFinancialHealth() {
            return financialHealth;
        }
    }
}
