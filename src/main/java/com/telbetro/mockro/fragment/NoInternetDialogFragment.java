/*
 * Shows a dialog with one OK button whose effect depends on the action chosen through setAction;
 * CLOSE_ACTION is the default. In close mode the button dismisses the dialog, calls
 * AppHelper.getAndroidId, and shows a toast if the device is still offline. In retry mode it stays
 * open until the network check passes, then asks the IntroActivity to initialise remote config and
 * dismisses.
 */
package com.telbetro.mockro.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import com.telbetro.mockro.R;
import com.telbetro.mockro.activities.IntroActivity;
import com.telbetro.mockro.util.AppHelper;

public class NoInternetDialogFragment extends DialogFragment implements View.OnClickListener{
    public static int CLOSE_ACTION=0;
    public static int RETRY_ACTION=1;
    private Button okButton;
    private int action=CLOSE_ACTION;
    /**
     * Only the retry path uses this, so setIntroActivity must be called before the OK button can
     * be tapped online in retry mode; otherwise that path throws NullPointerException.
     */
    private IntroActivity introActivity;

    public void setAction(int action) {
        this.action = action;
    }

    @Override
    public void onClick(View v) {
        if(v.getId()== R.id.ok_button){
            if(action==CLOSE_ACTION){
                this.dismiss();
                AppHelper.getAndroidId(getActivity());
                if(!AppHelper.isNetworkConnected(getActivity())){
                    Toast.makeText(getContext(),"No Internet",Toast.LENGTH_SHORT).show();
                }
            } else if(action == RETRY_ACTION){
                // While still offline in retry mode, dismiss is not called, so the dialog stays
                // open for another tap.
                if(!AppHelper.isNetworkConnected(getContext())){
                    getActivity().getSupportFragmentManager().beginTransaction().show(NoInternetDialogFragment.this);
                } else{
                    introActivity.initRemoteConfig();
                    this.dismiss();
                }
            }
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_no_internet, container);
        okButton = (Button) view.findViewById(R.id.ok_button);
        okButton.setOnClickListener(this);
        return view;
    }

    public void setIntroActivity(IntroActivity introActivity) {
        this.introActivity = introActivity;
    }
}
