package com.dorrobex.A6973453228884.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.widget.RadioGroup;

import com.dorrobex.A6973453228884.R;
import com.dorrobex.A6973453228884.base.PubActivity;
import com.dorrobex.A6973453228884.fragment.validate.ValidateFragment;
import com.dorrobex.A6973453228884.utils.FragmentTabUtils3;

import java.util.ArrayList;
import java.util.List;

/**
 * 主页: the screen after login, one bottom tab per part of the shop's work.
 */
public class MainActivity extends PubActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new ValidateFragment());
        new FragmentTabUtils3(getSupportFragmentManager(), fragments, R.id.main_container,
                (RadioGroup) findViewById(R.id.main_tabs), null);
    }
}
