package unnamed;

import com.google.gson.reflect.TypeToken;

import java.io.InputStreamReader;
import java.util.List;

import cn.com.dalrelix.JinKuPersonal.R;
import cn.com.dalrelix.chimoap.finance.secret.entity.AgencyInfoEntity;
import cn.com.dalrelix.chimoap.finance.secret.net.GsonFormat;
import cn.com.dalrelix.chimoap.finance.secret.widget.adapt.SelectBankSortAdapter;
import cn.com.dalrelix.chimoap.sdk.RootApplication;

/**
 * Loads the bank list that ships with the app (res/raw/bank_list.json, in alphabetical order)
 * into SelectBankSortAdapter.
 */
public class BankSortLoadTask implements Runnable {

    @Override
    public void run() {
        InputStreamReader reader = new InputStreamReader(
                RootApplication.getRootApplication().getResources().openRawResource(R.raw.bank_list));
        List<AgencyInfoEntity> banks = GsonFormat.getGsonInstance().fromJson(reader,
                new TypeToken<List<AgencyInfoEntity>>() { }.getType());
        SelectBankSortAdapter.setCurerntDatas(banks);
    }
}
