/*
 * Stores a signed-in user in the app's database, runs afterCreate to rebuild the current role from
 * it, and checks the restored user. It then updates some fields through updateUserModel and
 * restores again, expecting the new values along with the unchanged ones. Each write opens a
 * connection from getMainSqlService and closes it before afterCreate reads.
 */
package cn.com.dalrelix.chimoap.finance.secret;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.com.dalrelix.chimoap.finance.secret.entity.JoleControlModel;
import cn.com.dalrelix.chimoap.finance.secret.entity.UserModel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class FinanceSecretApplicationTest {

    @Test
    public void storedUserIsSignedInAgainAfterRestartAndUpdatesAreKept() {
        FinanceSecretApplication app = (FinanceSecretApplication) RuntimeEnvironment.getApplication();
        UserModel user = new UserModel();
        user.id = 42L;
        user.loginName = "13800000000";
        user.token = "token-1";
        // The connection is closed before afterCreate, which reloads the stored user as a
        // FinancialRequirePerson.
        FinanceSecretApplication.daoAddAndDelete(user, FinanceSecretApplication.getMainSqlService().openConnect());
        FinanceSecretApplication.getMainSqlService().closeConnect();
        app.afterCreate();

        JoleControlModel restored = app.getJoleControlModel();
        assertEquals(JoleControlModel.Jole.FinancialRequirePerson, restored.jole);
        assertEquals(Long.valueOf(42), restored.getCurrentUser().id);
        assertEquals("token-1", restored.getCurrentUser().token);

        restored.getCurrentUser().isRealName = true;
        restored.getCurrentUser().riskProfileName = "稳健型";
        // loginName is not touched here, so the later check shows that the update keeps the fields
        // it was not given.
        FinanceSecretApplication.updateUserModel(restored.getCurrentUser(), FinanceSecretApplication.getMainSqlService().openConnect());
        FinanceSecretApplication.getMainSqlService().closeConnect();
        app.afterCreate();
        assertTrue(app.getJoleControlModel().getCurrentUser().isRealName);
        assertEquals("稳健型", app.getJoleControlModel().getCurrentUser().riskProfileName);
        assertEquals("13800000000", app.getJoleControlModel().getCurrentUser().loginName);
    }
}
