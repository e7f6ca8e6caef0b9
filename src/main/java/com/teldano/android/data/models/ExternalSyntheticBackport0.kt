package com.teldano.android.data.models
