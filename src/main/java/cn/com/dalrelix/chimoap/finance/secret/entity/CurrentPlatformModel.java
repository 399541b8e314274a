package cn.com.dalrelix.chimoap.finance.secret.entity;

/**
 * The edition that runs: the advisers' or the clients'. R.string.current_sdk_type names it by its
 * description.
 */
public enum CurrentPlatformModel {
    FinancialPlanner("planner"), FinancialRequirePerson("person");

    private final String describle;

    CurrentPlatformModel(String describle) {
        this.describle = describle;
    }

    public String getDescrible() {
        return describle;
    }
}
