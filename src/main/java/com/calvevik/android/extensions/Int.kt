package com.calvevik.android.extensions

/** An IPv4 address held in an Int, lowest byte first (as DhcpInfo and WifiInfo hold it), in dotted form. */
fun Int.toIpString(): String = "${this and 0xff}.${this shr 8 and 0xff}.${this shr 16 and 0xff}.${this shr 24 and 0xff}"
