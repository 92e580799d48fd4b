package com.bralara.ourbuzzmain.ui.Base;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of every screen; the screens and their controllers use AppCompatActivity's members.
 */
public class BaseActivity extends AppCompatActivity {
}
