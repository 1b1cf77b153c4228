/*
 * Runs a series of test runners built from a schema and records environment snapshots around each
 * test. setSchema must be called first, then start. start checks the schema, resets the run state,
 * subscribes to cross-traffic samples and observes location on the main thread. It then turns each
 * factory into a runner queued in schema and hands control to the subclass's execute. While a test
 * runs, onStarted records the starting environment and onProgress gathers averages and environment
 * deltas by offset; appendResult attaches these to the result and clears them for the next test.
 */
package com.calvevik.android.model.agent

import android.Manifest
import androidx.lifecycle.Observer
import com.calvevik.android.IRunner
import com.calvevik.android.IRunnerFactory
import com.calvevik.android.SKSdk
import com.calvevik.android.TestType
import com.calvevik.android.exception.InvalidTestSchemaException
import com.calvevik.android.extensions.checkPermissionStatus
import com.calvevik.android.extensions.diff
import com.calvevik.android.model.ErrorCode
import com.calvevik.android.model.agent.runner.properties.ITestProperties
import com.calvevik.android.model.delegate.LocationDelegate
import com.calvevik.android.model.metric.Environment
import com.calvevik.android.model.metric.EnvironmentDelta
import com.calvevik.android.model.metric.TestResults
import com.calvevik.android.model.metric.TestResultsImpl
import com.calvevik.android.model.metric.environment.Location
import com.calvevik.android.model.metric.environment.Network
import com.calvevik.android.model.metric.environment.Other
import com.calvevik.android.model.metric.result.IResult
import com.calvevik.android.model.runner.TestDescriptor
import com.calvevik.android.model.state.CrossTrafficReport
import com.calvevik.android.network.crosstraffic.CrossTrafficDetector
import com.calvevik.android.network.crosstraffic.domain.CrossTrafficPojo
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import java.util.ArrayList
import java.util.Deque
import java.util.HashSet
import java.util.LinkedList
import java.util.Locale
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

/**
 * Subclasses supply execute, submitMetrics, the inter-test delay and the completion, cancel and
 * error callbacks; this class owns the shared run state they read.
 */
internal abstract class BaseTestAgent(
        val skSdk: SKSdk,
        override var terminateOnError: Boolean,

        override var supportsFailOver: Boolean,
        override var continuousTestCacheListener: ITestAgent.ContinuousTestCacheListener? = null) :


        ITestAgent {

    override var listener: ITestAgent.Listener? = null
    internal var locationDelegate: LocationDelegate? = null

    val TAG: String = javaClass.simpleName

    /**
     * Replaced with a fresh instance on every start, so results from an earlier run are not
     * carried over.
     */
    override var results: TestResults = TestResultsImpl()
    /**
     * While this is null, isInactive is true and incoming cross-traffic samples are dropped.
     */
    var currentTest: IRunner<TestType, ITestProperties, IResult>? = null
    /**
     * Filled by prepareSchema in list order, so the deque head is the first test of the
     * descriptor.
     */
    lateinit var schema: Deque<IRunner<TestType, ITestProperties, IResult>>
    /**
     * Must be set through setSchema before start, because start reads it and an unset lateinit
     * throws.
     */
    lateinit var schemaDescriptor: List<IRunnerFactory<TestType, ITestProperties, IResult>>
    /**
     * A new container is made per start and disposed by cancel, which ends the cross-traffic
     * subscription.
     */
    internal var subscriptions: CompositeDisposable? = null
    internal var continuousCounter: Int = 0
    // indicate that a series of tests are in the process of completing
    @Volatile
    internal var isRunning: Boolean = false

    // Send cross traffic report
    val crossTrafficReport: CrossTrafficReport = CrossTrafficReport()

    /**
     * Last snapshot taken by populateDeltas; it is the baseline for the next delta once it is set.
     */
    private var currentEnvironment: Environment? = null
    /**
     * Snapshot taken in onStarted; it is stored as each result's beginning and is the first delta
     * baseline.
     */
    private var initialEnvironment: Environment? = null

    override fun setSchema(schemaDescriptor: List<IRunnerFactory<TestType, ITestProperties, IResult>>) {
        this.schemaDescriptor = schemaDescriptor
    }

    abstract fun determineInterTestDelay(testType: TestType): Long

    override fun start() {

        // An empty schema is rejected before any run state is changed.
        if (schemaDescriptor.isEmpty()) {
            throw InvalidTestSchemaException("You must specify a test schema.")
        }

        continuousCounter = 0

        isRunning = true
        results = TestResultsImpl()
        // Locale.ROOT keeps the uppercasing independent of the device language.
        results.uuid = UUID.randomUUID().toString().uppercase(Locale.ROOT)


        subscriptions = CompositeDisposable()
        // Every sample updates crossTrafficReport only while a test is current; getEnvironmentData
        // then includes the report's upload form.
        subscriptions?.add(CrossTrafficDetector.start(skSdk.context)
                .subscribe(
                        Consumer<CrossTrafficPojo> {
                            if (!isInactive()) {
                                crossTrafficReport.update(it)
                            }
                        }
                ))

        interruptedSequence = false

        // Posted to the main dispatcher, so start carries on without waiting for the observer to
        // be registered.
        GlobalScope.launch(Dispatchers.Main) {
            locationDelegate?.observeForever(locationObserver)
        }

        // Runs before execute so the subclass finds the queue already built.
        prepareSchema()

        execute()
    }


    private fun getLocation(): Location? {
        var location: Location? = null
        var latitude: String? = null
        var longitude: String? = null
        try {
            latitude = skSdk.store.latitude()
        } catch (ignore: Exception) {
        }
        try {
            longitude = skSdk.store.longitude()
        } catch (ignore: Exception) {
        }
        if (latitude != null && longitude != null) {
            location = Location(latitude = latitude.toDouble(), longitude = longitude.toDouble())
        }
        return location
    }

    val locationObserver = Observer<android.location.Location?> {
        // Observing keeps the location delegate active; the updates themselves are not used
    }

    private fun isInactive() = currentTest == null

    internal val cacheMap: HashSet<TestResults> = HashSet()

    fun prepareSchema() {

        // Each runner gets a descriptor with this agent as its listener, so the runner's callbacks
        // come back to the methods below.
        val factories = schemaDescriptor.map { factory ->

            val interTestDelay = determineInterTestDelay(factory.testType)

            val descriptor = TestDescriptor(
                    listener = this,
                    target = factory.testTarget,
                    type = factory.testType,
                    interTestDelay = interTestDelay)

            return@map factory.create(descriptor)

        }.toCollection(ArrayList())

        this.schema = LinkedList(factories)
    }

    // it has been canceled
    internal var interruptedSequence = false
    override fun cancel() {

        // Only a running sequence can be cancelled, so repeated calls return at once.
        if (!isRunning) return

        isRunning = false
        // Stays true until the next start resets it.
        interruptedSequence = true

        subscriptions?.let {
            if (!it.isDisposed) it.dispose()
        }

        GlobalScope.launch(Dispatchers.Main) {
            locationDelegate?.removeObserver(locationObserver)
        }
    }

    abstract fun execute()

    abstract override fun onComplete(type: TestType, result: IResult)

    abstract override fun onCancelled(type: TestType)

    abstract override fun onError(type: TestType, result: IResult, errorCode: ErrorCode?)

    override fun initialise() {
        // Without fine or background location permission no delegate is made, and the safe calls
        // elsewhere skip observer registration.
        if (checkPermissionStatus(skSdk.context, Manifest.permission.ACCESS_FINE_LOCATION) ||
                checkPermissionStatus(skSdk.context, Manifest.permission.ACCESS_BACKGROUND_LOCATION)) {
            locationDelegate = LocationDelegate(skSdk.context)
            GlobalScope.launch(Dispatchers.Main) {
                locationDelegate?.observeForever(locationObserver)
            }
        }
    }

    override fun onInitialised(type: TestType) {
        listener?.onInitialised(type)
    }

    /**
     * Written and cleared under the intermediates lock, keyed by the same offsets as
     * intermediates.
     */
    private var deltas : MutableMap<Int, Array<EnvironmentDelta>> = mutableMapOf()

    override fun onProgress(type: TestType, average: Double, progress: Double, duration: Double) {

        GlobalScope.launch(Dispatchers.IO) {
            // The duration is truncated before scaling: progress 50 and duration 8.9 give 0.5 × 8
            // = 4.0, so the offset is 4.
            val offset = ((progress/100) * duration.toLong()).toInt()

            // The environment is gathered outside the lock, because gathering it suspends.
            val values = populateDeltas()?.toTypedArray()
            synchronized(intermediates) {
                // Stored as a scaled integer: an average of 12.3456 becomes 12345.
                intermediates[offset] = (average * 1000).toInt()
                // Only non-empty diffs are kept, so offsets with no environment change have no
                // delta entry.
                if(values != null && values.isNotEmpty()) {
                    deltas[offset] = values
                }
            }
        }
        // The listener is told at once on the caller's thread, possibly before the coroutine above
        // has stored the values.
        listener?.onProgress(type, average, progress)
    }

    /**
     * Builds one snapshot of login state, location, telephony, memory, Wi-Fi, DHCP, network and
     * cross traffic; each part is null when its connection or SIM is missing.
     */
    suspend fun getEnvironmentData(): Environment {
        val telephonyInformation = skSdk.internalNetworkState.fetchTelephonyInformation()
        val environmentOther = Other(isLoggedIn = skSdk.store.accessToken() != null)
        val environmentLocation = getLocation()
        val environmentTelephony = if (skSdk.networkState.hasSimCard()) telephonyInformation else null
        val environmentMemory = skSdk.deviceState.getMemoryInformation()
        val environmentWifi = if (skSdk.networkState.isConnectedWifi()) {
            if (skSdk.anonymise) {
                // With anonymise set, the SSID is removed from the Wi-Fi details.
                skSdk.networkState.getWifiInformation().copy(ssid = null)
            } else {
                skSdk.networkState.getWifiInformation()
            }
        } else null

        val environmentDhcp = if (skSdk.networkState.isConnectedWifi() || skSdk.networkState.isConnectedEthernet()) skSdk.networkState.getDhcpInformation() else null
        val environmentNetwork: Network? = if (skSdk.networkState.isConnected()) {
            var network = skSdk.internalNetworkState.fetchNetworkInformation()
            // report 5G connections as NR
            if (telephonyInformation.cellularTechnology == "5g") {
                network = network.copy(subtypeName = "NR", subtype = 20)
            }
            network
        } else null

        return Environment(
                other = environmentOther,
                location = environmentLocation,
                telephony = environmentTelephony,
                memory = environmentMemory,
                wifi = environmentWifi,
                dhcp = environmentDhcp,
                network = environmentNetwork,
                crossTraffic = crossTrafficReport.convertForUpload()
        )
    }

    private val intermediates : MutableMap<Int, Int> = mutableMapOf()

    /**
     * Blocks the caller until the end snapshot is taken, then moves the gathered progress data
     * into the result and clears it for the next test.
     */
    fun appendResult(type : TestType, result: IResult?) {
        runBlocking(Dispatchers.IO) {
            // A null result skips all attaching, but the buffers are still cleared and the null is
            // still stored for the type.
            result?.environment?.beginning = initialEnvironment
            result?.environment?.end = getEnvironmentData()
            synchronized(intermediates) {
                // Empty buffers are stored as null rather than as empty maps; toMap copies them so
                // clearing does not affect the result.
                result?.intermediates = if (intermediates.isNotEmpty()) intermediates.toMap() else null
                result?.environment?.deltas = if (deltas.isNotEmpty()) deltas.toMap() else null

                intermediates.clear()
                deltas.clear()
            }
            this@BaseTestAgent.results.set(type, result)
        }
    }

    override fun onStarted(type: TestType) {
        // Blocks until the starting snapshot exists, so later deltas and appendResult have a
        // baseline before the listener hears of the start.
        runBlocking(Dispatchers.IO) {
            initialEnvironment = getEnvironmentData()
            listener?.onStarted(type);
        }
    }

    abstract fun submitMetrics()

    /**
     * Diffs a new snapshot against the previous one and keeps it as the next baseline. Before any
     * snapshot it diffs against initialEnvironment, and returns null when neither baseline exists.
     */
    suspend fun populateDeltas(): List<EnvironmentDelta>? {
        var delta: List<EnvironmentDelta>? = null
        if(currentEnvironment != null) {
            val newEnvironment = getEnvironmentData()
            val oldEnvironment = currentEnvironment
            newEnvironment.let {
                if (oldEnvironment != null) {
                    delta = oldEnvironment.diff(newEnvironment)
                }
            }
            // The new snapshot is saved even when no diff was made, so the next call has a
            // baseline.
            currentEnvironment = newEnvironment
        } else {
            val newEnvironment = getEnvironmentData()
            val oldEnvironment = initialEnvironment
            newEnvironment.let {
                if (oldEnvironment != null) {
                    delta = oldEnvironment.diff(newEnvironment)
                }
            }
            currentEnvironment = newEnvironment
        }
        return delta
    }
}
