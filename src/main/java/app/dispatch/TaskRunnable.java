/*
 * Packs a task kind and three untyped arguments into one Runnable, so that many unrelated callers
 * can hand work to an executor as a single object. Those callers range from Firestore and Firebase
 * plugin channels to camera video encoding, audio capture, emoji fonts and event transport.
 * Construction only stores values. run() switches on kind, casts first, second and third to the
 * types that kind expects, and does the work, usually reporting through a reply, TaskSource,
 * Completer or callback carried in one of the slots. A wrong argument type for a kind shows up
 * only as a ClassCastException when run() executes. The callback field is read only by kind 25,
 * and only the scheduler constructor sets it.
 */
package app.dispatch;

import adapters.CallbackToFuture;

import audio.AudioSource;
import audio.AudioStreamImpl;
import audio.AudioStreamWrapper;
import audio.RecordingConfigCallback;

import audiocompat.AudioRecordCompat;

import backendimpl.TransportBackend;

import backends.Backend;

import callbacks.MultiCallback;

import calls.TaskCallable;

import codec.DataSpace;
import codec.EncodeException;
import codec.EncoderConfig;
import codec.EncoderImpl;
import codec.EncoderStateHandler;
import codec.ObservableState;
import codec.SurfaceInput;

import common.CompactMap;
import common.IdGenerator;
import common.RequestMonitor;

import concurrent.Completer;
import concurrent.FutureHandle;

import core.LiveObserver;
import core.Registry;
import core.RegistryEntry;
import core.Timebase;
import core.ValueObserver;
import core.VideoProfile;

import docs.DocKey;

import dualprocessing.DualProcessor;

import emoji.EmojiLoader;

import emojicallbacks.LoaderCallback;

import encoderconfig.ConfigResolver;
import encoderconfig.DefaultConfigSupplier;
import encoderconfig.ResolvedConfig;

import encoding.EncoderFactory;

import enums.EnumOrdinals;

import firebase.AppInfo;

import firestoreapi.DocRef;
import firestoreapi.DocSnapshot;
import firestoreapi.FieldPath;
import firestoreapi.SetOptions;

import firestoreplugin.DocumentRequest;
import firestoreplugin.FirestorePlugin;
import firestoreplugin.InstanceInfo;
import firestoreplugin.MergeOption;
import firestoreplugin.ScheduleCallback;
import firestoreplugin.WriteOp;

import fonts.FontConfig;
import fonts.FontLoader;
import fonts.LoadCallback;

import forwarding.ForwardingListener;

import futures.ListenableResult;

import futureutils.FailedFuture;
import futureutils.FutureUtils;

import helpers.AudioCallback;
import helpers.Converters;
import helpers.FutureCallbackTask;
import helpers.LiveDataHolder;

import messages.AppMessage;
import messages.CorePlugin;
import messages.OptionsMessage;
import messages.Reply;
import messages.SetReply;
import messages.UpdateReply;
import messages.VoidReply;

import messaging.MessagingPlugin;

import model.DynamicRange;
import model.SurfaceRequest;
import model.WriteBatch;

import mutations.DeleteMutation;
import mutations.PatchMutation;
import mutations.Precondition;

import parsing.ParsedData;

import persistence.EventStore;

import pipeline.PipelineNode;

import preconditions.Preconditions;
import preconditions.Supplier;

import processing.DefaultProcessor;
import processing.EncoderSession;
import processing.OutputSurface;

import profiles.FixedVideoEncoderFactory;

import push.IntentHandler;

import query.Target;

import quirks.DeviceQuirks;

import recorder.ObserverTask;
import recorder.SessionResolver;
import recorder.StateNames;
import recorder.SurfaceRequestHandler;
import recorder.UpdateListener;
import recorder.VideoRecorder;
import recorder.VideoSettings;
import recorder.VideoSpec;

import request.RequestListener;

import scheduling.DefaultScheduler;

import store.CallbackTask;
import store.LocalStore;
import store.QueryPurpose;
import store.TargetData;
import store.TargetHolder;

import support.Helpers;
import support.SerialExecutor;

import sync.TaskAwaiter;

import synchronization.SynchronizationGuard;

import tasks.Task;
import tasks.TaskSource;

import transport.EventInternal;
import transport.TransportContext;

import values.StateValue;

import android.content.Intent;
import android.os.Build;
import android.util.Log;
import android.util.Range;
import android.util.Size;

import androidx.camera.video.internal.compat.quirk.MediaCodecDefaultDataSpaceQuirk;
import androidx.camera.video.internal.compat.quirk.StopCodecAfterSurfaceRemovalCrashMediaServerQuirk;

import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.messaging.FirebaseMessaging;
import com.onesignal.core.activities.PermissionsActivity;

import io.flutter.plugins.firebase.core.FlutterFirebasePluginRegistry;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.logging.Logger;

/**
 * Runnable shared by many call sites; {@code kind} selects which task runs with the three stored arguments.
 */
public final class TaskRunnable implements Runnable {
    /**
     * Selects the case run() executes; values 0 to 28 have their own cases, and any other value
     * takes the default observer-registration branch.
     */
    public final int kind;
    /**
     * Untyped arguments whose meaning depends on kind; being final, they make repeated run() calls
     * act on the same objects each time.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    /** Told the outcome of a kind-25 schedule. */
    ScheduleCallback callback;

    /**
     * Builds a kind-14 task that initialises the processor's renderer for the given dynamic range
     * and settles the completer with the outcome.
     */
    public TaskRunnable(DefaultProcessor processor, DynamicRange dynamicRange, Completer completer) {
        kind = 14;
        first = processor;
        second = dynamicRange;
        third = completer;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                // Hands the entry's index and payload, plus the callback from the third slot, to
                // the handler held in the second slot.
                IndexedEntry entry = (IndexedEntry) first;
                int index = entry.index;
                Object handler = second;
                HandlerCallback callback = (HandlerCallback) third;
                ((EntryHandler) handler).handle(index, entry.payload, callback);
                return;
            }
            case 1: {
                LocalStore store = (LocalStore) first;
                // Allocates a target ID by taking the generator's current value and advancing it
                // by 2, so IDs keep the parity they started with; e.g. nextId 4 yields targetId 4
                // and leaves 6 for the next call.
                IdGenerator generator = store.targetIdGenerator;
                int targetId = generator.nextId;
                generator.nextId = 2 + targetId;
                TargetHolder holder = (TargetHolder) second;
                // The holder receives both the ID and the TargetData, so the caller can read them
                // after this task runs.
                holder.targetId = targetId;
                long sequenceNumber = store.persistence.getReferenceDelegate().getCurrentSequenceNumber();
                Target target = (Target) third;
                // The target is registered for listening at the persistence layer's current
                // sequence number, and only then added to the target cache.
                TargetData targetData = new TargetData(target, targetId, sequenceNumber, QueryPurpose.LISTEN);
                holder.targetData = targetData;
                store.targetCache.addTargetData(targetData);
                return;
            }
            case 2: {
                RequestMonitor monitor = (RequestMonitor) first;
                // getClass() only forces a NullPointerException when the monitor slot is null,
                // before anything is logged.
                monitor.getClass();
                Log.d("RequestMonitor", "RequestListener " + (RequestListener) second + " done " + monitor);
                // Removing the handle ends the monitor's tracking of this request; the listener
                // itself only appears in the log line.
                monitor.listeners.remove((FutureHandle) third);
                return;
            }
            case 3: {
                TaskCallable callable = (TaskCallable) first;
                Executor executor = (Executor) second;
                TaskSource source = (TaskSource) third;
                // The callable yields a Task, and its completion, success or failure, is forwarded
                // to the source on the given executor. If call() throws an Exception, the source
                // fails with it directly. Any other Throwable, such as an Error, is wrapped in an
                // IllegalStateException, so the source is still completed.
                try {
                    ((Task) callable.call()).addOnCompleteListener(executor, new ForwardingListener(source));
                } catch (Exception e) {
                    source.setException(e);
                } catch (Throwable t) {
                    source.setException(new IllegalStateException("Unhandled throwable in callTask.", t));
                }
                return;
            }
            case 4: {
                // The holder's LiveData is used as a MutableLiveData, so this cast fails if the
                // holder carries any other kind.
                androidx.lifecycle.LiveData liveData = (androidx.lifecycle.MutableLiveData) ((LiveDataHolder) first).liveData;
                LiveObserver previous = (LiveObserver) second;
                // A null previous observer means there is nothing to detach; otherwise it is
                // removed first, so the old and new observers are not both attached to this
                // LiveData.
                if (previous != null) {
                    liveData.removeObserver(previous);
                }
                liveData.observeForever((LiveObserver) third);
                return;
            }
            case 5: {
                AppInfo app = (AppInfo) second;
                TaskSource source = (TaskSource) third;
                ((CorePlugin) first).getClass();
                try {
                    // The app is checked as not deleted before each read, once before its name and
                    // once before its options.
                    app.checkNotDeleted();
                    String name = app.name;
                    app.checkNotDeleted();
                    OptionsMessage options = CorePlugin.toOptionsMessage(app.options);
                    Boolean dataCollectionEnabled = app.isDataCollectionEnabled();
                    // Plugin constants for this app are gathered through the Flutter Firebase
                    // plugin registry and awaited inside the try, so a failure there fails the
                    // source instead of escaping run().
                    Map pluginConstants = (Map) TaskAwaiter.await(FlutterFirebasePluginRegistry.getPluginConstantsForFirebaseApp(app));
                    AppMessage message = new AppMessage();
                    // The name and plugin constants are required in the message, while the
                    // data-collection flag may be null; a missing required value throws, and the
                    // catch turns it into a failed source.
                    if (name == null) {
                        throw new IllegalStateException("Nonnull field \"name\" is null.");
                    }
                    message.name = name;
                    message.options = options;
                    message.dataCollectionEnabled = dataCollectionEnabled;
                    if (pluginConstants == null) {
                        throw new IllegalStateException("Nonnull field \"pluginConstants\" is null.");
                    }
                    message.pluginConstants = pluginConstants;
                    source.setResult(message);
                } catch (Exception e) {
                    source.setException(e);
                }
                return;
            }
            case 6: {
                InstanceInfo instance = (InstanceInfo) first;
                String path = (String) second;
                Reply reply = (Reply) third;
                try {
                    // Applies the index configuration passed as a string and, once the task is
                    // awaited, replies with null; any exception goes to the catch together with
                    // the reply.
                    TaskAwaiter.await(FirestorePlugin.getFirestore(instance).setIndexConfiguration(path));
                    reply.success(null);
                } catch (Exception e) {
                    com.google.android.gms.internal.auth.l_2.x(reply, e);
                }
                return;
            }
            case 7: {
                InstanceInfo instance = (InstanceInfo) first;
                DocumentRequest request = (DocumentRequest) second;
                VoidReply reply = (VoidReply) third;
                try {
                    // Deletes the document at the request path and replies with the Void result of
                    // the awaited delete.
                    reply.success((Void) TaskAwaiter.await(FirestorePlugin.getFirestore(instance).document(request.path).delete()));
                } catch (Exception e) {
                    com.google.android.gms.internal.auth.l_2.x(reply, e);
                }
                return;
            }
            case 8: {
                InstanceInfo instance = (InstanceInfo) first;
                DocumentRequest request = (DocumentRequest) second;
                SetReply reply = (SetReply) third;
                try {
                    DocRef document = FirestorePlugin.getFirestore(instance).document(request.path);
                    Map data = request.data;
                    // The data map is required; a null map throws here and is handled by the catch
                    // below.
                    Objects.requireNonNull(data);
                    Boolean merge = request.option.merge;
                    Task task;
                    // Merge takes precedence. Merge true uses MERGE even when merge fields are
                    // also given; otherwise a non-null field list limits the write to those paths,
                    // and with neither the document is overwritten. For example, merge null with
                    // mergeFields ["a"] merges only field a.
                    if (merge != null && merge) {
                        task = document.set(data, SetOptions.MERGE);
                    } else {
                        List mergeFields = request.option.mergeFields;
                        task = mergeFields != null
                                ? document.set(data, SetOptions.mergeFieldPaths(Converters.toFieldPaths(mergeFields)))
                                : document.set(data, SetOptions.OVERWRITE);
                    }
                    reply.success((Void) TaskAwaiter.await(task));
                } catch (Exception e) {
                    com.google.android.gms.internal.auth.l_2.x(reply, e);
                }
                return;
            }
            case 9: {
                DocumentRequest request = (DocumentRequest) first;
                InstanceInfo instance = (InstanceInfo) second;
                Reply reply = (Reply) third;
                try {
                    // The requested source is converted before the fetch, and the awaited snapshot
                    // is turned into a message using the requested timestamp behaviour.
                    int source = Converters.toSource(request.source);
                    reply.success(Converters.toSnapshotMessage(
                            (DocSnapshot) TaskAwaiter.await(FirestorePlugin.getFirestore(instance).document(request.path).get(source)),
                            Converters.toTimestampBehavior(request.timestampBehavior)));
                } catch (Exception e) {
                    com.google.android.gms.internal.auth.l_2.x(reply, e);
                }
                return;
            }
            case 10: {
                InstanceInfo instance = (InstanceInfo) first;
                List writes = (List) second;
                Reply reply = (Reply) third;
                try {
                    FirebaseFirestore firestore = FirestorePlugin.getFirestore(instance);
                    // Configures the client before building a write batch bound to this Firestore
                    // instance.
                    firestore.clientProvider.ensureConfigured();
                    WriteBatch batch = new WriteBatch(firestore);
                    ArrayList mutations = batch.mutations;
                    FirebaseFirestore batchFirestore = batch.firestore;
                    // Every write is queued into the one batch, and nothing is sent until the
                    // single commit after the loop, so an exception while queuing any write means
                    // the commit is never reached.
                    for (Object item : writes) {
                        WriteOp write = (WriteOp) item;
                        int type = write.type;
                        if (type == 0) {
                            throw null;
                        }
                        String path = write.path;
                        Objects.requireNonNull(path);
                        Map data = write.data;
                        DocRef document = firestore.document(path);
                        // The write type's ordinal picks the operation: 1 queues an update, 2 a
                        // set and 3 a delete, while any other ordinal queues nothing for that
                        // write.
                        int ordinal = EnumOrdinals.ordinal(type);
                        DocKey key = document.key;
                        if (ordinal == 1) {
                            Objects.requireNonNull(data);
                            ParsedData parsed = batchFirestore.userDataReader.parseUpdateData(data);
                            batchFirestore.validateReference(document);
                            batch.verifyNotCommitted();
                            // An update becomes a patch over the parsed field mask, with a
                            // precondition that the document exists, so the patch applies only to
                            // an existing document.
                            mutations.add(new PatchMutation(key, parsed.data, parsed.fieldMask, Precondition.exists(true), parsed.transforms));
                        } else if (ordinal == 2) {
                            MergeOption option = write.option;
                            Objects.requireNonNull(option);
                            Boolean merge = option.merge;
                            // Set options follow the same precedence as a single set: merge first,
                            // then merge field paths, then overwrite.
                            if (merge != null && merge) {
                                Objects.requireNonNull(data);
                                batch.set(document, data, SetOptions.MERGE);
                            } else {
                                List mergeFields = option.mergeFields;
                                if (mergeFields != null) {
                                    ArrayList fieldPaths = Converters.toFieldPaths(mergeFields);
                                    Objects.requireNonNull(data);
                                    batch.set(document, data, SetOptions.mergeFieldPaths(fieldPaths));
                                } else {
                                    Objects.requireNonNull(data);
                                    batch.set(document, data, SetOptions.OVERWRITE);
                                }
                            }
                        } else if (ordinal == 3) {
                            batchFirestore.validateReference(document);
                            batch.verifyNotCommitted();
                            // Deletes carry no precondition, so they do not depend on whether the
                            // document exists.
                            mutations.add(new DeleteMutation(key, Precondition.NONE));
                        }
                    }
                    // The batch is committed once and awaited before replying with null.
                    TaskAwaiter.await(batch.commit());
                    reply.success(null);
                } catch (Exception e) {
                    com.google.android.gms.internal.auth.l_2.x(reply, e);
                }
                return;
            }
            case 11: {
                InstanceInfo instance = (InstanceInfo) first;
                DocumentRequest request = (DocumentRequest) second;
                UpdateReply reply = (UpdateReply) third;
                try {
                    DocRef document = FirestorePlugin.getFirestore(instance).document(request.path);
                    Map data = request.data;
                    Objects.requireNonNull(data);
                    // Keys are normalised to FieldPath. A String is split on dots, so
                    // "address.city" targets the nested city field, and any key that is neither a
                    // String nor a FieldPath throws IllegalArgumentException.
                    HashMap fieldValues = new HashMap<>();
                    for (Object key : data.keySet()) {
                        if (key instanceof String) {
                            fieldValues.put(FieldPath.fromDotSeparated((String) key), data.get(key));
                            continue;
                        }
                        if (!(key instanceof FieldPath)) {
                            throw new IllegalArgumentException("Invalid key type in update data. Supported types are String and FieldPath.");
                        }
                        fieldValues.put((FieldPath) key, data.get(key));
                    }
                    // update() takes one field and value up front plus the rest as alternating
                    // pairs, so the first key the HashMap yields is taken out and the others are
                    // flattened; e.g. {a:1, b:2, c:3} with a first gives update(a, 1, [b, 2, c,
                    // 3]). An empty data map makes next() throw NoSuchElementException, which the
                    // catch handles.
                    FieldPath firstField = (FieldPath) fieldValues.keySet().iterator().next();
                    Object firstValue = fieldValues.get(firstField);
                    ArrayList moreFieldsAndValues = new ArrayList<>();
                    for (FieldPath field : (Set<FieldPath>) fieldValues.keySet()) {
                        if (field.equals(firstField)) {
                            continue;
                        }
                        moreFieldsAndValues.add(field);
                        moreFieldsAndValues.add(fieldValues.get(field));
                    }
                    reply.success((Void) TaskAwaiter.await(document.update(firstField, firstValue, moreFieldsAndValues.toArray())));
                } catch (Exception e) {
                    com.google.android.gms.internal.auth.l_2.x(reply, e);
                }
                return;
            }
            case 12: {
                EmojiLoader loader = (EmojiLoader) first;
                LoaderCallback callback = (LoaderCallback) second;
                ThreadPoolExecutor executor = (ThreadPoolExecutor) third;
                loader.getClass();
                try {
                    // A device without a font provider yields a null config, and the
                    // RuntimeException thrown then is caught below like any other failure.
                    FontConfig config = Helpers.createFontConfig(loader.context);
                    if (config == null) {
                        throw new RuntimeException("EmojiCompat font provider not available on this device.");
                    }
                    FontLoader fontLoader = (FontLoader) config.loader;
                    // The executor is stored under the font loader's own lock before load() is
                    // called.
                    synchronized (fontLoader.lock) {
                        fontLoader.executor = executor;
                    }
                    config.loader.load(new LoadCallback(callback, executor));
                } catch (Throwable t) {
                    // Any Throwable, including the missing-provider case, reports failure to the
                    // callback and then shuts the executor down.
                    callback.onFailed(t);
                    executor.shutdown();
                }
                return;
            }
            case 13: {
                String[] permissions = (String[]) second;
                int[] grantResults = (int[]) third;
                PermissionsActivity.a((PermissionsActivity) first, permissions, grantResults);
                return;
            }
            case 14: {
                DynamicRange dynamicRange = (DynamicRange) second;
                Completer completer = (Completer) third;
                DefaultProcessor processor = (DefaultProcessor) first;
                processor.getClass();
                try {
                    // The completer is settled with null when init succeeds, or with the
                    // RuntimeException init throws; only RuntimeException is caught here.
                    processor.renderer.init(dynamicRange);
                    completer.set(null);
                } catch (RuntimeException e) {
                    completer.setException(e);
                }
                return;
            }
            case 15:
                // Runs the second slot's runnable when the processor is already released, and the
                // third slot's runnable otherwise; exactly one of them runs.
                if (((DefaultProcessor) first).released) {
                    ((Runnable) second).run();
                } else {
                    ((Runnable) third).run();
                }
                return;
            // Passes the output surface and the map entry to the pipeline node.
            case 16:
                ((PipelineNode) first).process((OutputSurface) second, (Map.Entry) third);
                return;
            case 17: {
                Map arguments = (Map) second;
                TaskSource source = (TaskSource) third;
                ((MessagingPlugin) first).getClass();
                try {
                    FirebaseMessaging messaging = FirebaseMessaging.getInstance();
                    // The "enabled" argument is required. When it is absent, requireNonNull throws
                    // and the catch fails the source, and a non-Boolean value fails the cast the
                    // same way.
                    Object enabled = arguments.get("enabled");
                    Objects.requireNonNull(enabled);
                    messaging.setAutoInitEnabled((Boolean) enabled);
                    // The result map holds one entry, the auto-init state read back from the
                    // messaging instance after the change.
                    AbstractMap result = new CompactMap(0);
                    result.put("isAutoInitEnabled", messaging.autoInit.isEnabled());
                    source.setResult(result);
                } catch (Exception e) {
                    source.setException(e);
                }
                return;
            }
            case 18: {
                DynamicRange dynamicRange = (DynamicRange) second;
                Completer completer = (Completer) third;
                DualProcessor processor = (DualProcessor) first;
                processor.getClass();
                try {
                    // Same renderer initialisation and completer handling as kind 14, for the dual
                    // processor.
                    processor.renderer.init(dynamicRange);
                    completer.set(null);
                } catch (RuntimeException e) {
                    completer.setException(e);
                }
                return;
            }
            case 19:
                // Same released check as kind 15, for the dual processor: the second runnable runs
                // when released, the third otherwise.
                if (((DualProcessor) first).released) {
                    ((Runnable) second).run();
                } else {
                    ((Runnable) third).run();
                }
                return;
            case 20: {
                SurfaceRequestHandler sessionManager = (SurfaceRequestHandler) first;
                SurfaceRequest surfaceRequest = (SurfaceRequest) second;
                Timebase inputTimebase = (Timebase) third;
                sessionManager.getClass();
                // A request that is already serviced is skipped. Otherwise the current session's
                // state ordinal decides: 0, 2 and 4 proceed, 1 and 3 skip only when that session
                // holds this very request (compared by reference), and any other ordinal throws
                // IllegalStateException.
                boolean ignore = surfaceRequest.isServiced();
                if (!ignore) {
                    EncoderSession recordingRequest = sessionManager.recorder.encoderSession;
                    switch (EnumOrdinals.ordinal(recordingRequest.state)) {
                        case 0:
                        case 2:
                        case 4:
                            break;
                        case 1:
                        case 3:
                            // A session already configured for this request keeps its in-progress recording.
                            if (recordingRequest.surfaceRequest == surfaceRequest) {
                                sessionManager.recorder.getClass();
                                ignore = true;
                            }
                            break;
                        default:
                            throw new IllegalStateException("State " + StateNames.name(recordingRequest.state) + " is not handled");
                    }
                }
                if (ignore) {
                    Helpers.logWarning("Recorder",
                            "Ignore the SurfaceRequest " + surfaceRequest + " isServiced: " + surfaceRequest.isServiced() + " VideoEncoderSession: "
                            + sessionManager.recorder.encoderSession + " has been configured with a persistent in-progress recording.");
                    return;
                }
                // A fresh encoder session is built from the recorder's encoder factory and its
                // sequential and general executors.
                VideoRecorder recorder = sessionManager.recorder;
                EncoderFactory encoderFactory = recorder.encoderFactory;
                SerialExecutor sequentialExecutor = recorder.sequentialExecutor;
                Executor executor = recorder.executor;
                EncoderSession session = new EncoderSession(encoderFactory, sequentialExecutor, executor);
                VideoSpec videoSpec = (VideoSpec) VideoRecorder.getVideoSpec(sessionManager.recorder.mediaSpec);
                DynamicRange dynamicRange = surfaceRequest.dynamicRange;
                // The config is resolved from the request's dynamic range, the video spec and the
                // recorder's capabilities. A resolved profile selects the fixed-profile factory;
                // without one, the default supplier builds the config from mime type, timebase,
                // settings, resolution, dynamic range and frame rate.
                ResolvedConfig resolved = ConfigResolver.resolve(dynamicRange, videoSpec, sessionManager.recorder.capabilities);
                VideoSettings settings = videoSpec.settings;
                Size resolution = surfaceRequest.resolution;
                Range frameRate = surfaceRequest.frameRate;
                VideoProfile profile = resolved.profile;
                Supplier videoEncoderFactory;
                if (profile != null) {
                    String mimeType = resolved.mimeType;
                    FixedVideoEncoderFactory fixedVideoEncoderFactory = new FixedVideoEncoderFactory();
                    videoEncoderFactory = fixedVideoEncoderFactory;
                    fixedVideoEncoderFactory.mimeType = mimeType;
                    fixedVideoEncoderFactory.inputTimebase = inputTimebase;
                    fixedVideoEncoderFactory.settings = settings;
                    fixedVideoEncoderFactory.resolution = resolution;
                    fixedVideoEncoderFactory.profile = profile;
                    fixedVideoEncoderFactory.dynamicRange = dynamicRange;
                    fixedVideoEncoderFactory.frameRate = frameRate;
                } else {
                    videoEncoderFactory = new DefaultConfigSupplier(resolved.mimeType, inputTimebase, settings, resolution, dynamicRange, frameRate);
                }
                EncoderConfig config = (EncoderConfig) videoEncoderFactory.get();
                boolean includeVendorDataSpaceInVideoEncoderConfig = sessionManager.recorder.includeDataSpace;
                // The data space is replaced with VENDOR_DEFAULT only when three things hold: the
                // config left it unspecified, the recorder flag is on, and the device quirk is
                // present. The builder copies every field of the config and then sets dataSpace
                // again, and the second assignment wins.
                if (config.dataSpace == DataSpace.UNSPECIFIED) {
                    MediaCodecDefaultDataSpaceQuirk quirk = (MediaCodecDefaultDataSpaceQuirk) DeviceQuirks.quirks.get(MediaCodecDefaultDataSpaceQuirk.class);
                    if (includeVendorDataSpaceInVideoEncoderConfig && quirk != null) {
                        EncoderConfig.Builder builder = new EncoderConfig.Builder();
                        builder.mimeType = config.mimeType;
                        builder.profile = config.profile;
                        builder.inputTimebase = config.inputTimebase;
                        builder.resolution = config.resolution;
                        builder.colorFormat = config.colorFormat;
                        builder.dataSpace = config.dataSpace;
                        builder.frameRate = config.frameRate;
                        builder.captureFrameRate = config.captureFrameRate;
                        builder.iFrameInterval = config.iFrameInterval;
                        builder.bitrate = config.bitrate;
                        builder.dataSpace = DataSpace.VENDOR_DEFAULT;
                        config = builder.build();
                    }
                }
                // The config is stored on the recorder before the session is configured, so it is
                // recorded even when configuration then fails.
                sessionManager.recorder.encoderConfig = config;
                ListenableResult configured;
                // Configuring is allowed only from state ordinal 0. Any other state yields an
                // already-failed future instead of throwing, and the callback added below receives
                // that failure.
                if (EnumOrdinals.ordinal(session.state) != 0) {
                    String message = "configure() shouldn't be called in ".concat(StateNames.name(session.state));
                    IllegalStateException error = new IllegalStateException(message);
                    configured = new FailedFuture(error, 1);
                } else {
                    // Marks the session as configuring and creates its ready and released futures
                    // before the encoder future is started and its callback attached.
                    session.state = 2;
                    session.surfaceRequest = surfaceRequest;
                    Helpers.logDebug("VideoEncoderSession", "Create VideoEncoderSession: " + session);
                    session.readyFuture = CallbackToFuture.getFuture(new SessionResolver(session, 0));
                    session.releasedFuture = CallbackToFuture.getFuture(new SessionResolver(session, 1));
                    FutureHandle encoderFuture = CallbackToFuture.getFuture(new CallbackTask(session, surfaceRequest, config, 10));
                    FutureUtils.addCallback(encoderFuture, new MultiCallback(session, 9), session.executor);
                    configured = FutureUtils.nonCancellable(encoderFuture);
                }
                VideoRecorder currentRecorder = sessionManager.recorder;
                // The new session replaces the recorder's current one whether configuration failed
                // or not, and the outcome callback runs on the recorder's sequential executor.
                currentRecorder.encoderSession = session;
                FutureUtils.addCallback(configured, new FutureCallbackTask(19, sessionManager, session, false), currentRecorder.sequentialExecutor);
                return;
            }
            case 21: {
                // Must run on the main thread; the check throws otherwise, before the flag is set
                // or any listener is removed.
                Preconditions.checkState("Surface update cancellation should only occur on main thread.",
                        com.google.android.gms.internal.auth.l_2.t());
                ((AtomicBoolean) first).set(true);
                // After the shared flag is set to true, the listener is removed from both the
                // config's callback list and the entry's listener list.
                UpdateListener listener = (UpdateListener) third;
                Registry registryEntry = (RegistryEntry) second;
                ((ArrayList) registryEntry.config.callbacks).remove(listener);
                registryEntry.listeners.remove(listener);
                return;
            }
            case 22: {
                Runnable runnable = (Runnable) second;
                com.onesignal.core.internal.application.impl.a_2 other = (com.onesignal.core.internal.application.impl.a_2) third;
                com.onesignal.core.internal.application.impl.a_2.a((com.onesignal.core.internal.application.impl.a_2) first,
                        runnable, other);
                return;
            }
            case 23: {
                AudioSource source = (AudioSource) first;
                // A callback can be set only before the source starts: ordinal 0 stores the
                // executor and callback, 1 or 2 throws AssertionError, and any other ordinal
                // changes nothing.
                int state = EnumOrdinals.ordinal(source.state);
                if (state != 0) {
                    if (state == 1 || state == 2) {
                        throw new AssertionError("The audio recording callback must be registered before the audio source is started.");
                    }
                } else {
                    source.callbackExecutor = (SerialExecutor) second;
                    source.callback = (AudioCallback) third;
                }
                return;
            }
            case 24: {
                AudioStreamImpl audioStreamImpl = ((AudioStreamWrapper) first).stream;
                MultiCallback callback = (MultiCallback) second;
                SerialExecutor executor = (SerialExecutor) third;
                // Both the not-started check and the not-released check come before any field
                // changes, so a rejected call leaves the earlier callback and executor in place.
                Preconditions.checkState("AudioStream can not be started when setCallback.", !audioStreamImpl.started.get());
                audioStreamImpl.checkNotReleased();
                audioStreamImpl.callback = callback;
                audioStreamImpl.callbackExecutor = executor;
                // Recording-configuration callbacks are handled only from Android Q (API 29);
                // below that, just the callback and executor are stored.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    // A callback that is already registered is unregistered and then reused, since
                    // a new one is created only when none exists. It is registered again, so its
                    // events are delivered on the new executor.
                    RecordingConfigCallback existing = audioStreamImpl.configCallback;
                    if (existing != null) {
                        AudioRecordCompat.unregisterCallback(audioStreamImpl.audioRecord, existing);
                    }
                    if (audioStreamImpl.configCallback == null) {
                        audioStreamImpl.configCallback = new RecordingConfigCallback(audioStreamImpl);
                    }
                    AudioRecordCompat.registerCallback(audioStreamImpl.audioRecord, executor, audioStreamImpl.configCallback);
                }
                return;
            }
            case 25: {
                TransportContext context = (TransportContext) second;
                String backendName = context.backendName;
                EventInternal event = (EventInternal) third;
                DefaultScheduler scheduler = (DefaultScheduler) first;
                scheduler.getClass();
                Logger logger = DefaultScheduler.LOGGER;
                try {
                    Backend backend = scheduler.backendRegistry.get(backendName);
                    // For an unregistered backend, a warning is logged and the event is not stored.
                    // Any exception while scheduling is logged and not rethrown. The callback is
                    // told each outcome.
                    if (backend == null) {
                        String text = "Transport backend '" + backendName + "' is not registered";
                        logger.warning(text);
                        callback.onSchedule(new IllegalArgumentException(text));
                    } else {
                        // The backend decorates the event before it is stored inside the guard's
                        // critical section, and the callback hears of success only after that
                        // section returns.
                        EventInternal decorated = ((TransportBackend) backend).decorate(event);
                        SynchronizationGuard guard = scheduler.guard;
                        CallbackTask task = new CallbackTask(scheduler, context, decorated, 12);
                        ((EventStore) guard).runCriticalSection(task);
                        callback.onSchedule(null);
                    }
                } catch (Exception exception) {
                    logger.warning("Error scheduling event " + exception.getMessage());
                    callback.onSchedule(exception);
                }
                return;
            }
            case 26: {
                Intent intent = (Intent) second;
                TaskSource source = (TaskSource) third;
                IntentHandler handler = (IntentHandler) first;
                handler.getClass();
                try {
                    // The source is completed with null even when handleIntent throws; the
                    // exception still propagates out of run() after the finally block.
                    handler.handleIntent(intent);
                } finally {
                    source.setResult(null);
                }
                return;
            }
            case 27: {
                String message = (String) second;
                Throwable cause = (Throwable) third;
                // Wraps the message and cause in an EncodeException and reports it to the state
                // handler.
                EncodeException error = new EncodeException(message, cause);
                ((EncoderStateHandler) first).onError(error);
                return;
            }
            case 28: {
                EncoderImpl encoder = (EncoderImpl) first;
                ArrayList arrayList = (ArrayList) second;
                Runnable runnable = (Runnable) third;
                // At state 8 the codec is neither stopped nor flushed. Otherwise it is stopped,
                // except that a surface-input encoder whose input has not ended, on a device
                // without the surface-removal quirk, is flushed or stopped according to
                // stopInsteadOfFlush and marked to skip the later reset.
                if (encoder.state != 8) {
                    if (!arrayList.isEmpty()) {
                        Helpers.logDebug(encoder.tag, "encoded data and input buffers are returned");
                    }
                    if (encoder.input instanceof SurfaceInput && !encoder.inputEnded
                            && DeviceQuirks.quirks.get(StopCodecAfterSurfaceRemovalCrashMediaServerQuirk.class) == null) {
                        if (encoder.stopInsteadOfFlush) {
                            encoder.codec.stop();
                        } else {
                            encoder.codec.flush();
                        }
                        encoder.skipReset = true;
                    } else {
                        encoder.codec.stop();
                    }
                }
                // The runnable runs after the codec is stopped or flushed and before the state is
                // read, so any state change it makes decides what follows.
                runnable.run();
                int state = encoder.state;
                // State 7 releases the encoder. Any other state resets the codec unless skipReset
                // is set, moves to state 1, and for 5 or 6 restarts, pausing again for 6; e.g. a
                // state of 6 ends started and then paused.
                if (state == 7) {
                    encoder.releaseInternal();
                } else {
                    if (!encoder.skipReset) {
                        encoder.resetCodec();
                    }
                    encoder.setState(1);
                    if (state == 5 || state == 6) {
                        encoder.startInternal();
                        if (state == 6) {
                            encoder.pauseInternal();
                        }
                    }
                }
                return;
            }
            default: {
                // A kind outside 0 to 28 registers an observer. The observer and executor are
                // null-checked through getClass() and stored in the map, replacing an earlier
                // executor for the same observer. The current value is then posted at once through
                // that executor, so the observer starts with the latest state.
                ObservableState observable = (ObservableState) first;
                Map observers = observable.observers;
                ValueObserver key = (ValueObserver) second;
                key.getClass();
                Executor executor = (Executor) third;
                executor.getClass();
                observers.put(key, executor);
                StateValue currentValue = observable.currentValue;
                executor.execute(new ObserverTask(key, 20, currentValue));
                return;
            }
        }
    }

    /**
     * Kind-18 counterpart of the kind-14 constructor, for the dual processor.
     */
    public TaskRunnable(DualProcessor processor, DynamicRange dynamicRange, Completer completer) {
        kind = 18;
        first = processor;
        second = dynamicRange;
        third = completer;
    }

    /**
     * The scheduler, context and event fill the three slots for kind 25; the callback is kept
     * apart.
     */
    public TaskRunnable(DefaultScheduler scheduler, TransportContext context, ScheduleCallback callback, EventInternal event) {
        kind = 25;
        first = scheduler;
        second = context;
        third = event;
        this.callback = callback;
    }

    /**
     * Builds a kind-27 task that reports an EncodeException, made from the message and cause, to
     * the handler.
     */
    public TaskRunnable(EncoderStateHandler handler, int variant, String message, Throwable cause) {
        kind = 27;
        first = handler;
        second = message;
        third = cause;
    }

    /**
     * General constructor; the caller must put in each slot the type the chosen kind casts it to,
     * or run() fails with a ClassCastException.
     */
    public TaskRunnable(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }
}
