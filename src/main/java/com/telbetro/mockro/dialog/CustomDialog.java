package com.telbetro.mockro.dialog;

import androidx.appcompat.app.d_2;

/**
 * Adds no members of its own; behaviour comes entirely from d_2.
 */
public class CustomDialog extends d_2 {
}
