/*
 * Acts as a pigeon handler whose behaviour is fixed at construction by an integer variant. It can
 * supply a preview Surface for a CameraX surface request, turn a Dart reply to a
 * pigeon_newInstance message into a Result for the stored callback, or answer incoming async
 * messages. The two message methods read the variant independently: it picks the channel name used
 * in error text and the branch in handleAsyncMessage. Async branches 17 and above unpack the
 * argument list, pair a fresh result list with the reply callback, and hand a task to a shared
 * cached thread pool, so the reply arrives after the method returns; variant 7 instead replies at
 * once.
 */
package camerax.pigeon

import B1.NamedTask
import app.dispatch.TaskRunnable
import F.CameraSurfaceRequest
import F.SurfaceProvider
import F5.IndexedTask
import K.ApiTask
import K8.AsyncHandler
import K8.NewInstanceHandler
import Ma.PigeonErrors
import P.SurfaceCallback
import P8.IntCallback
import P8.ListCallback
import P8.ObjectCallback
import P8.ValueCallback
import firestoreplugin.DocumentRequest as ConfigHandle
import firestoreplugin.InstanceInfo as InstanceHandle
import Q8.Options
import X.ResolutionSelector
import android.graphics.SurfaceTexture
import android.util.Log
import android.view.Surface
import d3.ReplyCallback
import io.flutter.plugins.firebase.core.FlutterFirebasePlugin
import w6.CameraXExecutors
import y.Mapping

class CameraPigeonHandler : NewInstanceHandler, AsyncHandler, SurfaceProvider {

    /** Selects which of the handler bodies below runs. */
    @JvmField
    val variant: Int

    /** The callback that hears the Dart reply to a pigeon_newInstance message. */
    private val source: Any?

    constructor() {
        // Variant 16 matches no numbered channel case, so it gets the ZoomState name, and it falls
        // to the last branch of handleAsyncMessage.
        variant = 16
        source = null
    }

    /**
     * source is stored untyped; handleNewInstanceMessage later casts it to a function taking
     * Result<Unit>, so an instance used for that method needs such a function here.
     */
    constructor(source: Any?, variant: Int) {
        this.source = source
        this.variant = variant
    }

    override fun onSurfaceRequested(request: CameraSurfaceRequest) {
        // The texture is created with name 0 and then detached, so it is bound to no GL context;
        // its default buffer size follows the requested resolution, e.g. 1280x720, before the
        // Surface is built on it.
        val surfaceTexture = SurfaceTexture(0)
        surfaceTexture.setDefaultBufferSize(request.resolution.width, request.resolution.height)
        surfaceTexture.detachFromGLContext()
        val surface = Surface(surfaceTexture)
        // directExecutor runs the result callback on whichever thread completes the request;
        // SurfaceCallback receives both the Surface and its SurfaceTexture, the two objects
        // created here.
        request.provideSurface(
            surface,
            CameraXExecutors.directExecutor(),
            SurfaceCallback(surface, 0, surfaceTexture)
        )
    }

    /** Handles the Dart reply to a pigeon_newInstance message. */
    override fun handleNewInstanceMessage(event: Any?) {
        // Variant 7 has no case here and, like 15, 16 and any other unlisted value, falls to the
        // ZoomState name.
        val channelName = when (variant) {
            0 -> "dev.flutter.pigeon.camera_android_camerax.ProcessCameraProvider.pigeon_newInstance"
            1 -> "dev.flutter.pigeon.camera_android_camerax.QualitySelector.pigeon_newInstance"
            2 -> "dev.flutter.pigeon.camera_android_camerax.Recorder.pigeon_newInstance"
            3 -> "dev.flutter.pigeon.camera_android_camerax.Recording.pigeon_newInstance"
            4 -> "dev.flutter.pigeon.camera_android_camerax.ResolutionFilter.pigeon_newInstance"
            5 -> "dev.flutter.pigeon.camera_android_camerax.ResolutionInfo.pigeon_newInstance"
            6 -> "dev.flutter.pigeon.camera_android_camerax.ResolutionSelector.pigeon_newInstance"
            8 -> "dev.flutter.pigeon.camera_android_camerax.ResolutionStrategy.pigeon_newInstance"
            9 -> "dev.flutter.pigeon.camera_android_camerax.UseCase.pigeon_newInstance"
            10 -> "dev.flutter.pigeon.camera_android_camerax.VideoCapture.pigeon_newInstance"
            11 -> "dev.flutter.pigeon.camera_android_camerax.VideoOutput.pigeon_newInstance"
            12 -> "dev.flutter.pigeon.camera_android_camerax.VideoRecordEvent.pigeon_newInstance"
            13 -> "dev.flutter.pigeon.camera_android_camerax.VideoRecordEventFinalize.pigeon_newInstance"
            14 -> "dev.flutter.pigeon.camera_android_camerax.VideoRecordEventStart.pigeon_newInstance"
            else -> "dev.flutter.pigeon.camera_android_camerax.ZoomState.pigeon_newInstance"
        }
        // A reply that is not a list means the channel could not be reached. A list with more than
        // one element is an error of code, message and details. One element or none counts as
        // success. The callback is told each outcome.
        @Suppress("UNCHECKED_CAST")
        val callback = source as (Result<Unit>) -> Unit
        if (event is List<*>) {
            if (event.size > 1) {
                // Positions 0, 1 and 2 hold code, message and details; only details is read as
                // nullable.
                val code = event[0] as String
                val message = event[1] as String
                val details = event[2] as String?
                callback(Result.failure(PigeonError(code, message, details)))
            } else {
                // The success value carries no data, matching the Result<Unit> type of the
                // callback.
                callback(Result.success(CallbackStatus.value))
            }
        } else {
            // The channel name chosen above appears quoted in the message, e.g. "Unable to
            // establish connection on channel: '...ZoomState.pigeon_newInstance'."
            callback(Result.failure(PigeonErrors.channelError(
                "channel-error",
                "Unable to establish connection on channel: '$channelName'.",
                ""
            )))
        }
    }

    /**
     * Each branch casts the message to a list whose elements are read in a fixed order; a message
     * of another shape throws ClassCastException before any reply is sent.
     */
    override fun handleAsyncMessage(event: Any?, callback: ReplyCallback) {
        when (variant) {
            7 -> {
                val args = event as List<Any?>
                val selector = args[0] as ResolutionSelector
                // Reading resolutionStrategy is the only work: success replies with a one-element
                // list, while any Throwable becomes a three-element list of code, message and
                // details, the shape handleNewInstanceMessage treats as an error.
                val wrapped: List<Any?> = try {
                    listOf(selector.resolutionStrategy)
                } catch (e: Throwable) {
                    if (e is PigeonError) {
                        listOf(e.code, e.errorMessage, e.details)
                    } else {
                        // For other errors the class simple name serves as the code, and the
                        // details join the cause with the full stack trace.
                        listOf(
                            e.javaClass.simpleName,
                            e.toString(),
                            "Cause: ${e.cause}, Stacktrace: ${Log.getStackTraceString(e)}"
                        )
                    }
                }
                // This branch replies on the calling thread, unlike every branch below.
                callback.reply(wrapped)
            }

            17 -> {
                // From here each branch creates a new result list, wraps it with the reply
                // callback in one of the callback classes, and runs a task on the cached thread
                // pool; this method returns at once and the reply comes from that callback.
                val result = ArrayList<Any?>()
                val args = event as ArrayList<*>
                val app = args[0] as InstanceHandle?
                val items = args[1] as List<*>?
                val listCallback = ListCallback(result, callback, 3)
                FlutterFirebasePlugin.cachedThreadPool.execute(TaskRunnable(app, items, listCallback, 10))
            }

            18 -> {
                val result = ArrayList<Any?>()
                val args = event as ArrayList<*>
                val app = args[0] as InstanceHandle?
                val name = args[1] as String?
                val options = args[2] as Options?
                val objectCallback = ObjectCallback(result, callback, 3)
                FlutterFirebasePlugin.cachedThreadPool.execute(NamedTask(app, name, objectCallback, options, 4))
            }

            19 -> {
                val result = ArrayList<Any?>()
                val args = event as ArrayList<*>
                val app = args[0] as InstanceHandle?
                val value = Mapping.values(3)[args[1] as Int]
                val intCallback = IntCallback(result, callback, 3)
                FlutterFirebasePlugin.cachedThreadPool.execute(IndexedTask(app, value, intCallback, 1))
            }

            20 -> {
                val result = ArrayList<Any?>()
                val app = (event as ArrayList<*>)[0] as InstanceHandle?
                val valueCallback = ValueCallback(result, callback, 4)
                // Branches 20 to 24 pass only the first argument, a fixed number and a callback to
                // ApiTask; they differ in that number and in the callback class.
                FlutterFirebasePlugin.cachedThreadPool.execute(ApiTask(app, 11, valueCallback))
            }

            21 -> {
                val result = ArrayList<Any?>()
                val app = (event as ArrayList<*>)[0] as InstanceHandle?
                val listCallback = ListCallback(result, callback, 4)
                FlutterFirebasePlugin.cachedThreadPool.execute(ApiTask(app, 12, listCallback))
            }

            22 -> {
                val result = ArrayList<Any?>()
                val app = (event as ArrayList<*>)[0] as InstanceHandle?
                val intCallback = IntCallback(result, callback, 4)
                FlutterFirebasePlugin.cachedThreadPool.execute(ApiTask(app, 15, intCallback))
            }

            23 -> {
                val result = ArrayList<Any?>()
                val app = (event as ArrayList<*>)[0] as InstanceHandle?
                val objectCallback = ObjectCallback(result, callback, 4)
                FlutterFirebasePlugin.cachedThreadPool.execute(ApiTask(app, 17, objectCallback))
            }

            24 -> {
                val result = ArrayList<Any?>()
                val app = (event as ArrayList<*>)[0] as InstanceHandle?
                val valueCallback = ValueCallback(result, callback, 5)
                FlutterFirebasePlugin.cachedThreadPool.execute(ApiTask(app, 16, valueCallback))
            }

            25 -> {
                val result = ArrayList<Any?>()
                val args = event as ArrayList<*>
                val app = args[0] as InstanceHandle?
                val name = args[1] as String?
                val listCallback = ListCallback(result, callback, 5)
                FlutterFirebasePlugin.cachedThreadPool.execute(TaskRunnable(app, name, listCallback, 6))
            }

            26 -> {
                val result = ArrayList<Any?>()
                val enabled = (event as ArrayList<*>)[0] as Boolean?
                val intCallback = IntCallback(result, callback, 5)
                // Here the first argument is a nullable Boolean rather than an instance handle,
                // and it goes to ApiTask in the position the other branches give the handle.
                FlutterFirebasePlugin.cachedThreadPool.execute(ApiTask(enabled, 13, intCallback))
            }

            27 -> {
                val result = ArrayList<Any?>()
                val args = event as ArrayList<*>
                val app = args[0] as InstanceHandle?
                val config = args[1] as ConfigHandle?
                val objectCallback = ObjectCallback(result, callback, 1)
                // Branches 27, 28 and the last one share the argument layout of instance handle,
                // then config handle.
                FlutterFirebasePlugin.cachedThreadPool.execute(TaskRunnable(app, config, objectCallback, 8))
            }

            28 -> {
                val result = ArrayList<Any?>()
                val args = event as ArrayList<*>
                val app = args[0] as InstanceHandle?
                val config = args[1] as ConfigHandle?
                val valueCallback = ValueCallback(result, callback, 2)
                FlutterFirebasePlugin.cachedThreadPool.execute(TaskRunnable(app, config, valueCallback, 11))
            }

            else -> {
                val result = ArrayList<Any?>()
                val args = event as ArrayList<*>
                val app = args[0] as InstanceHandle?
                val config = args[1] as ConfigHandle?
                val listCallback = ListCallback(result, callback, 2)
                // Unlike 27 and 28, config is passed to TaskRunnable before app.
                FlutterFirebasePlugin.cachedThreadPool.execute(TaskRunnable(config, app, listCallback, 9))
            }
        }
    }

}
