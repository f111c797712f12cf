package com.raltalor.purple.android.app.purple.status;

/* package */class UnusedPlaceholder {}
