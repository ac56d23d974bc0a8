/*
 * Adapts a list of WifiNetwork entries to list rows that show each network's name and security
 * label. The adapter reads the list the caller passed in, so it always reflects that list's
 * current contents.
 */
package com.brisalia.pass.wifi.free.data;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brisalia.pass.wifi.free.R;

import java.util.ArrayList;

public class NetworkAdapter extends BaseAdapter {

    private ArrayList<WifiNetwork> networks;
    private TextView nameView,securityView;
    private Activity activity;

    public NetworkAdapter(Activity activity, ArrayList<WifiNetwork> networks) {
        this.networks = networks;
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return networks.size();
    }

    @Override
    public Object getItem(int i) {
        return networks.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The row id is simply the position.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // Every call inflates a new row and ignores the recycled view passed in, so a row never
        // keeps text from an earlier position.
        view = activity.getLayoutInflater().inflate(R.layout.adapter_layout, viewGroup, false);
        nameView = view.findViewById(R.id.txt_name);
        securityView = view.findViewById(R.id.txt_security);
        securityView.setText(networks.get(i).getSecurity());
        nameView.setText(networks.get(i).getName());
        return view;
    }
}
