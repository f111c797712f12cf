package com.raltalor.purple.scriptingengine.android;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.raltalor.purple.storytellingengine.android.StorytellingEngine;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import org.apache.commons.io.IOUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.slf4j.helpers.MessageFormatter;

/**
 * The implementation of the JavaScript engine, that converts the JavaScript function calls into Java calls and the
 * other way around.
 */
public class ScriptEngineImpl implements Handler.Callback, ScriptEngine {

    private static final Logger LOG = LoggerFactory.getLogger(ScriptEngineImpl.class);

    private static final String COULD_NOT_LOAD_SCRIPT = "Could not load the script: {}, {}";

    private static final String COULD_NOT_EXECUTE_FUNCTION = "Could not execute the function: {}, {}";

    private static final String NOT_FIND_RESOURCE_FILE = "Not find resource file: {}, {}";

    private static final String SCRIPT_ENGINE_THREAD = "ScriptEngineThread";

    private final Context mAndroidContext;

    private final Set<ScriptEngineListener> mScriptEngineListeners;

    private final ScriptAPI mScriptAPI;

    private final SharedPreferences mSharedPreference;

    private final HandlerThread mScriptEngineThread;

    private final Handler mHandler;

    private StorytellingEngine mCurrentStorytellingEngine;

    private Set<String> mErrorList;

    private JsEngine mJsEngine;

    /**
     * Creates the preferences and the single worker thread; all engine work later runs in order on
     * that thread.
     */
    public ScriptEngineImpl(final Context pContext, final String pKey) {
        mAndroidContext = pContext;
        // Slashes in the key are replaced because it becomes a preferences file name, e.g.
        // "story/1" gives "story_1".
        mSharedPreference = mAndroidContext.getSharedPreferences(pKey.replace("/", "_"), Context.MODE_PRIVATE);
        mScriptAPI = new ScriptAPI(mAndroidContext, mSharedPreference);
        mScriptEngineListeners = new CopyOnWriteArraySet<>();
        mErrorList = new CopyOnWriteArraySet<>();

        mScriptEngineThread = new HandlerThread(SCRIPT_ENGINE_THREAD);
        // The thread must be started before getLooper(), otherwise there is no looper to bind the
        // handler to.
        mScriptEngineThread.start();
        mHandler = new Handler(mScriptEngineThread.getLooper(), this);
    }

    @Override
    public void init() {
        // Must be the first message sent, since every other action uses mJsEngine, which only
        // exists after INIT_ENGINE has run.
        mHandler.sendMessage(mHandler.obtainMessage(EngineAction.INIT_ENGINE.ordinal()));
    }

    @Override
    public void addListener(final ScriptEngineListener pListener) {
        mScriptEngineListeners.add(pListener);
    }

    @Override
    public void removeListener(final ScriptEngineListener pListener) {
        mScriptEngineListeners.remove(pListener);
    }

    @Override
    public void notifyOnReady() {
        // Iterates over a copy, so a listener may add or remove listeners from inside its
        // callback.
        final Set<ScriptEngineListener> listenerSet = Collections.synchronizedSet(new HashSet<>(mScriptEngineListeners));
        for (final ScriptEngineListener listener : listenerSet) {
            listener.onReady(this);
        }
    }

    @Override
    public void notifyOnDestroy() {
        // Iterates over a copy, so listeners may unregister themselves while being notified.
        final Set<ScriptEngineListener> listenerSet = Collections.synchronizedSet(new HashSet<>(mScriptEngineListeners));
        for (final ScriptEngineListener listener : listenerSet) {
            listener.onDestroy(this);
        }
    }

    /**
     * Script-load errors collected before a storytelling engine existed are reported now, then
     * dropped so they are not reported twice.
     */
    @Override
    public void setCurrentStorytellingEngine(StorytellingEngine pStorytellingEngine) {
        mCurrentStorytellingEngine = pStorytellingEngine;
        mScriptAPI.setCurrentStorytellingEngine(mCurrentStorytellingEngine);
        for (final String error : mErrorList) {
            mScriptAPI.error(error);
        }
        mErrorList.clear();
    }

    @Override
    public void loadGlobalScript(final String pScript) {
        mHandler.sendMessage(mHandler.obtainMessage(EngineAction.LOAD_SCRIPT.ordinal(),
            new LoadScriptRequest(this, pScript)));
    }

    /**
     * Runs asynchronously; failures are reported through the script API, not thrown to the caller.
     */
    @Override
    public void executeJsFunction(final String pName, final Object[] pArgs) {
        mHandler.sendMessage(mHandler.obtainMessage(EngineAction.EXECUTE_JS_FUNCTION.ordinal(),
            new JsFunctionCall(this, pName, pArgs)));
    }

    @Override
    public void destroy() {
        // After this message the thread quits, so later requests are not processed.
        mHandler.sendMessage(mHandler.obtainMessage(EngineAction.TERMINATE_ENGINE.ordinal()));
    }

    @Override
    public boolean handleMessage(final Message pMessage) {
        // Message codes are EngineAction ordinals on both sides; a code outside the enum throws
        // here instead of reaching default.
        switch (EngineAction.values()[pMessage.what]) {
            case INIT_ENGINE:
                mJsEngine = new J2V8Engine(mAndroidContext);
                // The ste script is loaded before any callback or global script, so those can rely
                // on it.
                mJsEngine.loadScript(getSteObject());
                // This only queues REGISTER_CALLBACK messages; they run after this case returns,
                // but before any request a listener sends from onReady.
                registerCallbackClass(ScriptAPI.class);
                notifyOnReady();
                return true;
            case REGISTER_CALLBACK:
                final CallbackRegistration registration = (CallbackRegistration) pMessage.obj;

                mJsEngine.registerCallbackMethod(mScriptAPI, registration.getMethodName(), registration.getJsName(),
                    registration.getParameterTypes());
                return true;
            case LOAD_SCRIPT:
                final String script = ((LoadScriptRequest) pMessage.obj).getScript();

                try {
                    mJsEngine.loadScript(script);
                } catch (final Exception exception) {
                    LOG.warn(COULD_NOT_LOAD_SCRIPT, script, exception);
                    // Kept for later if there is no storytelling engine yet to show the error.
                    final String error = MessageFormatter.format(COULD_NOT_LOAD_SCRIPT, script, exception).getMessage();
                    if (mCurrentStorytellingEngine != null) {
                        mScriptAPI.error(error);
                    } else {
                        mErrorList.add(error);
                    }
                }
                return true;
            case EXECUTE_JS_FUNCTION:
                final JsFunctionCall function = (JsFunctionCall) pMessage.obj;

                final String functionName = function.getName();

                try {
                    mJsEngine.executeJsFunction(functionName, function.getArgs());
                } catch (final Exception exception) {
                    LOG.warn(COULD_NOT_EXECUTE_FUNCTION, functionName, exception);
                    // Reported straight away, unlike load errors, which wait for a storytelling
                    // engine.
                    mScriptAPI.error(MessageFormatter.format(COULD_NOT_EXECUTE_FUNCTION, functionName, exception).getMessage());
                }
                return true;
            case TERMINATE_ENGINE:
                // The JS engine is released before the thread quits; pending messages behind this
                // one are not handled.
                mJsEngine.destroy();
                mScriptEngineThread.quit();
                notifyOnDestroy();
                return true;
            default:
                return false;
        }
    }

    /**
     * Registers all public, non-synthetic and non-bridge methods of the given class with the script engine, except
     * setCurrentStorytellingEngine.
     *
     * @param pClass The class that contains the methods to be registered.
     */
    private void registerCallbackClass(final Class<?> pClass) {
        // Only methods declared on the class itself are registered, not inherited ones.
        final Method[] methods = pClass.getDeclaredMethods();
        for (final Method method : methods) {
            if (!method.isBridge() && !method.isSynthetic() && Modifier.isPublic(method.getModifiers())
                && !method.getName().equals("setCurrentStorytellingEngine")) {
                // The JS name equals the Java name, so overloads all register under one JS name.
                registerCallbackMethod(method.getName(), method.getName(), method.getParameterTypes());
            }
        }
    }

    /**
     * Registers the method with the specified name, as a function with the give name accessible to the JavaScript engine.
     *
     * @param pMethodName The method that should be registered and can be used by the JavaScript engine. It also has
     *                    to be publicly declared at the ScriptAPI class with the given name.
     * @param pJsName     The name of the function that is accessible to the JavaScript engine.
     * @param pParameters The parameters that the method accepts.
     */
    private void registerCallbackMethod(final String pMethodName, final String pJsName, final Class<?>[] pParameters) {
        // Queued to the engine thread, so registration happens in the order the methods are
        // listed.
        mHandler.sendMessage(mHandler.obtainMessage(EngineAction.REGISTER_CALLBACK.ordinal(),
            new CallbackRegistration(this, pMethodName, pJsName, pParameters)));
    }

    /**
     * Gets the JavaScript content of the raw ste resource.
     *
     * @return the ste JavaScript as string.
     */
    private String getSteObject() {
        return getJsContent(R.raw.ste);
    }

    /**
     * Loads the JavaScript of the given raw resource id and returns it as string.
     *
     * @param pId The id of the raw resource, whose JavaScript file should be loaded.
     * @return the content of the given id as String, or an empty string if it could not be read.
     */
    private String getJsContent(final int pId) {
        InputStream inputStream = null;
        try {
            inputStream = getSourceFileInput(pId);
            // Reads the whole resource into one string.
            return IOUtils.toString(inputStream);
        } catch (final IOException exception) {
            LOG.warn(NOT_FIND_RESOURCE_FILE, pId, exception);
            mScriptAPI.error(MessageFormatter.format(NOT_FIND_RESOURCE_FILE, pId, exception).getMessage());
            // An empty script is returned so initialization still goes on after the error is
            // reported.
            return "";
        } finally {
            // Also covers the case where opening failed and the stream is still null.
            IOUtils.closeQuietly(inputStream);
        }
    }

    /**
     * Loads the JavaScript content of the given raw resource.
     *
     * @param pId the resource id of the value that should be loaded.
     * @return the resource as input stream.
     */
    private InputStream getSourceFileInput(final int pId) {
        return mAndroidContext.getResources().openRawResource(pId);
    }
}
