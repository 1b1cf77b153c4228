/*
 * Configures a new TestAgentListener with a DSL block, then assigns it as the given agent's
 * listener.
 */
@file:JvmName("TestAgentListenerKt")

package com.calvevik.android.extensions

import com.calvevik.android.model.agent.ITestAgent

fun listener(testAgent: ITestAgent, block: TestAgentListener.() -> Unit) {
    val listener = TestAgentListener().also(block)
    testAgent.listener = listener
}
