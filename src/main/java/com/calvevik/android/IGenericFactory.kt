package com.calvevik.android
