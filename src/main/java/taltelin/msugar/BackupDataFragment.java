/*
 * Loads the backup preference screen into its own layout and passes clicks on two preferences to
 * the hosting BackupData activity.
 */
package taltelin.msugar;

import android.os.Bundle;
import android.preference.PreferenceFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class BackupDataFragment extends PreferenceFragment {

    BackupData acrivity;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return  inflater.inflate(R.layout.fragment_backup_data, container, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.settinngs_backup);
        // The host activity must be a BackupData, or this cast throws.
        acrivity = (BackupData)getActivity();
        // Key "sgSDUpload" runs backupRestore and key "sgSDLoad" runs backupSave; both keys must
        // be in the XML loaded above, or findPreference returns null here.
        findPreference("sgSDUpload").setOnPreferenceClickListener(preference -> {
            acrivity.backupRestore();
            return true;
        });
        findPreference("sgSDLoad").setOnPreferenceClickListener(preference -> {
            acrivity.backupSave();
            return true;
        });
    }
}
