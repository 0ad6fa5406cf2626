package com.dorrobex.A6973453228884.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.RadioGroup;

import com.dorrobex.A6973453228884.R;
import com.dorrobex.A6973453228884.base.PubActivity;
import com.dorrobex.A6973453228884.fragment.MessageCenterFragment;
import com.dorrobex.A6973453228884.utils.FragmentTabUtils3;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息中心: the seller's messages, one tab per message type of the server, in the layout's order
 * 系统消息 1, 活动消息 2, 订单消息 3 (whose rows open sales management). The dashboard's extra
 * orderType is not needed here.
 */
public class MessageCenterActivity extends PubActivity {

    private static final String[] TYPES = {"1", "2", "3"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_center);
        setToolbar(R.id.toolbar);
        setTitle("消息中心");
        List<Fragment> fragments = new ArrayList<>();
        for (String type : TYPES) {
            Bundle args = new Bundle();
            args.putString("tabid", type);
            Fragment fragment = new MessageCenterFragment();
            fragment.setArguments(args);
            fragments.add(fragment);
        }
        new FragmentTabUtils3(getSupportFragmentManager(), fragments, R.id.container,
                (RadioGroup) findViewById(R.id.rg_tabs), null);
    }
}
