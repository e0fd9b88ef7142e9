package com.telbetro.mockro.dialog;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Adds no members of its own; behaviour comes entirely from AppCompatActivity.
 */
public class CustomDialog extends AppCompatActivity {
}
