package cn.com.dalrelix.chimoap.finance.secret.entity.helper;

/**
 * The screen that opened the full plan report, where it goes back to.
 */
public enum TreamsureFullReportReturnType {
    FinanceProgammeFragment, UI2_HomeFinanceSecretPlanningActivity
}
