/*
 * Gives scripts one entry point into the running story: firing actions described as JSON, storing
 * typed values in SharedPreferences, showing blocking alert and prompt dialogs, reading widgets as
 * JSON, and controlling enter animations. Lookups run on the calling thread, while action
 * execution, dialogs and animation calls are posted to a handler on the main looper. Alert and
 * prompt park the caller on a CountDownLatch that the dialog callbacks release, so they must be
 * called off the main thread. The engine must be set before element, action or animation methods
 * run; messages go to SLF4J and, once an engine is set, to its log.
 */
package com.raltalor.purple.scriptingengine.android;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.raltalor.purple.scriptingengine.android.actions.ActionFactory;
import com.raltalor.purple.scriptingengine.android.actions.CloseAllPopupsActionFactory;
import com.raltalor.purple.scriptingengine.android.actions.JumpToNextSceneActionFactory;
import com.raltalor.purple.scriptingengine.android.actions.JumpToPageActionFactory;
import com.raltalor.purple.scriptingengine.android.actions.JumpToPreviousSceneActionFactory;
import com.raltalor.purple.scriptingengine.android.actions.JumpToSceneActionFactory;
import com.raltalor.purple.scriptingengine.android.actions.OpenActionActionFactory;
import com.raltalor.purple.scriptingengine.android.actions.PauseAudioActionFactory;
import com.raltalor.purple.scriptingengine.android.actions.PlayAudioActionFactory;
import com.raltalor.purple.scriptingengine.android.actions.RewindAudioActionFactory;
import com.raltalor.purple.scriptingengine.android.actions.StopAudioActionFactory;
import com.raltalor.purple.scriptingengine.android.actions.TogglePopupActionFactory;
import com.raltalor.purple.storytellingengine.android.StorytellingEngine;
import com.raltalor.purple.storytellingengine.android.StorytellingLog;
import com.raltalor.purple.storytellingengine.android.util.WidgetUtils;
import com.raltalor.purple.storytellingengine.android.widget.AbstractWidgetController;
import com.raltalor.purple.storytellingengine.android.widget.STAbstractWidget;
import com.raltalor.purple.storytellingengine.android.widget.action.StorytellingAction;
import com.raltalor.purple.storytellingengine.android.widget.scene.SceneController;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

import javax.annotation.Nullable;

import org.json.JSONException;
import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.slf4j.helpers.MessageFormatter;

public class ScriptAPI {

	private static final Logger LOG = LoggerFactory.getLogger(ScriptAPI.class);

	/**
	 * SLF4J-style templates; MessageFormatter fills each {} in order, and the same text goes to
	 * the logger and to the engine log.
	 */
	private static final String COULD_NOT_GET_STATE = "COULD NOT GET STATE: name = {}";

	private static final String COULD_NOT_SET_STATE = "COULD NOT SET STATE: name = {}, state = {}";

	private static final String GET_STATE = "GET STATE: name = {}, state = {}";

	private static final String SET_STATE = "SET STATE: name = {}, state = {}";

	private static final String MESSAGE_IS_NULL = "Message is null";

	private static final String COULD_NOT_CREATE_JSON_OBJECT = "Could not create the JSON object: {}";

	private static final String NO_VIEW_BY_ID_AVAILABLE = "There is no view available: id = {}";

	private static final String NO_VIEW_BY_NAME_AVAILABLE = "There is no view available: rootId = {}, name = {}";

	private static final String NO_VIEW_BY_TAG_NAME_AVAILABLE = "There is no view available: rootId = {}, tagName = {}";

	private static final String NO_PARENT_AVAILABLE = "The view has no parent: id = {}";

	private static final String NO_CHILDREN_AVAILABLE = "The view has no children: id = {}";

	private static final String ACTION_TYPE_NOT_FOUND = "The action type could not be found.";

	/**
	 * Key in the incoming action JSON whose value picks the factory in mActionMap.
	 */
	private static final String ACTION_TYPE = "actionType";

	private static final String ACTION_NOT_DESERIALIZED = "The action could not be deserialized: {}, {}";

	private static final String ACTION_NOT_CREATED = "The action could not be created: {}, {}";

	private static final String FIRE_ACTION = "Fire the action: {}, {}";

	/**
	 * Field names of each element object produced by createElementAsJsonString.
	 */
	private static final String ID = "id";

	private static final String TAG = "tag";

	private static final String HEIGHT = "height";

	private static final String WIDTH = "width";

	private static final String POSITION_X = "positionX";

	private static final String POSITION_Y = "positionY";

	private static final String ROTATION = "rotation";

	private static final String PIVOT_X = "pivotX";

	private static final String PIVOT_Y = "pivotY";

	private static final String VISIBLE = "visible";

	/**
	 * Null until setCurrentStorytellingEngine is called and replaced on each later call; lookups,
	 * action execution and scene listing dereference it, while log and error skip it when null.
	 */
	private StorytellingEngine mCurrentStorytellingEngine;

	/**
	 * Used to build the dialogs and the prompt's EditText.
	 */
	private final Context mAndroidContext;

	/**
	 * Backing store for setState and getState; every setState call ends in a commit.
	 */
	private final SharedPreferences mSharedPreference;

	/**
	 * Maps the actionType string to the factory that builds the action; filled in the constructor
	 * and only read afterwards.
	 */
	private final Map<String, ActionFactory> mActionMap;

	/**
	 * Bound to the main looper so posted work (actions, dialogs, animation calls) runs on the UI
	 * thread whatever thread the script calls from.
	 */
	private final Handler mHandler = new Handler(Looper.getMainLooper());

	/**
	 * Each action type is registered under an exact, case-sensitive key; a type not listed here
	 * makes fireEvent report an error.
	 */
	public ScriptAPI(final Context androidContext, final SharedPreferences sharedPreference) {
		mAndroidContext = androidContext;
		mSharedPreference = sharedPreference;
		mActionMap = new HashMap<String, ActionFactory>();

		mActionMap.put("Open", new OpenActionActionFactory());
		mActionMap.put("JumpToScene", new JumpToSceneActionFactory());
		mActionMap.put("JumpToNextScene", new JumpToNextSceneActionFactory());
		mActionMap.put("JumpToPreviousScene", new JumpToPreviousSceneActionFactory());
		mActionMap.put("JumpToPage", new JumpToPageActionFactory());
		mActionMap.put("TogglePopup", new TogglePopupActionFactory());
		mActionMap.put("CloseAllPopups", new CloseAllPopupsActionFactory());
		mActionMap.put("PlayAudio", new PlayAudioActionFactory());
		mActionMap.put("StopAudio", new StopAudioActionFactory());
		mActionMap.put("PauseAudio", new PauseAudioActionFactory());
		mActionMap.put("RewindAudio", new RewindAudioActionFactory());
	}

	/**
	 * Must run before any element, action or animation method, which all reach the engine through
	 * this field.
	 */
	public void setCurrentStorytellingEngine(final StorytellingEngine currentStorytellingEngine) {
		mCurrentStorytellingEngine = currentStorytellingEngine;
	}

	/**
	 * Fires the given action, like an Open or JumpToScene action.
	 * 
	 * @param jsonFormattedAction the action serialized as JSON.
	 */
	public void fireEvent(final String jsonFormattedAction) {
		try {
			// Malformed JSON throws JSONException here, which the last catch reports as not
			// deserialized.
			final JSONObject json = new JSONObject(jsonFormattedAction);
			if (json.has(ACTION_TYPE)) {
				// optString returns the value as a string, e.g. {"actionType":"PlayAudio"} selects
				// the PlayAudio factory.
				final String type = json.optString(ACTION_TYPE);
				// An unregistered type gives a null factory, which is reported as an error.
				final ActionFactory actionFactory = mActionMap.get(type);
				if (actionFactory == null) {
					LOG.warn(ACTION_TYPE_NOT_FOUND, jsonFormattedAction);
					error(MessageFormatter.format(ACTION_TYPE_NOT_FOUND, jsonFormattedAction).getMessage());
					return;
				}
				// The action is built on the calling thread; if the factory throws
				// IllegalArgumentException, the catch below reports it and nothing is posted.
				final StorytellingAction storytellingAction = actionFactory.createActionFromJson(json);
				// Execution is deferred, so fireEvent returns before the action has run.
				mHandler.post(() -> fireAction(storytellingAction, jsonFormattedAction));
			} else {
				LOG.warn(ACTION_TYPE_NOT_FOUND, jsonFormattedAction);
				error(MessageFormatter.format(ACTION_TYPE_NOT_FOUND, jsonFormattedAction).getMessage());
			}
		} catch (final IllegalArgumentException e) {
			LOG.warn(ACTION_NOT_CREATED, jsonFormattedAction, e);
			error(MessageFormatter.format(ACTION_NOT_CREATED, jsonFormattedAction, e).getMessage());
		} catch (final JSONException e) {
			LOG.warn(ACTION_NOT_DESERIALIZED, jsonFormattedAction, e);
			error(MessageFormatter.format(ACTION_NOT_DESERIALIZED, jsonFormattedAction, e).getMessage());
		}
	}

	/**
	 * Runs on the main thread; the engine is read when the post runs, so the engine current at
	 * that moment executes the action, not necessarily the one set when fireEvent was called.
	 */
	void fireAction(final StorytellingAction storytellingAction, final String jsonFormattedAction) {
		mCurrentStorytellingEngine.getStageController().executeAction(storytellingAction);
		LOG.debug(FIRE_ACTION, storytellingAction, jsonFormattedAction);
	}

	/**
	 * Sets the state for the given name.
	 * 
	 * @param name the name of the state.
	 * @param state the state as object.
	 */
	public void setState(final String name, final Object state) {
		// One editor per call; each branch adds at most one value before the single commit below.
		final SharedPreferences.Editor editor = mSharedPreference.edit();
		if (state instanceof String) {
			editor.putString(name, (String) state);
			LOG.debug(SET_STATE, name, state);
			log(MessageFormatter.format(SET_STATE, name, state).getMessage());
		} else if (state instanceof Integer) {
			editor.putInt(name, (Integer) state);
			LOG.debug(SET_STATE, name, state);
			log(MessageFormatter.format(SET_STATE, name, state).getMessage());
		} else if (state instanceof Boolean) {
			editor.putBoolean(name, (Boolean) state);
			LOG.debug(SET_STATE, name, state);
			log(MessageFormatter.format(SET_STATE, name, state).getMessage());
		} else if (state instanceof Double) {
			editor.putFloat(name, ((Double) state).floatValue());
			LOG.debug(SET_STATE, name, state);
			log(MessageFormatter.format(SET_STATE, name, state).getMessage());
		} else if (state instanceof Float) {
			editor.putFloat(name, (Float) state);
			LOG.debug(SET_STATE, name, state);
			log(MessageFormatter.format(SET_STATE, name, state).getMessage());
		} else if (state instanceof Long) {
			editor.putLong(name, (Long) state);
			LOG.debug(SET_STATE, name, state);
			log(MessageFormatter.format(SET_STATE, name, state).getMessage());
		} else {
			LOG.warn(COULD_NOT_SET_STATE, name, state);
			error(MessageFormatter.format(COULD_NOT_SET_STATE, name, state).getMessage());
		}

		// commit writes synchronously and blocks this thread until the value is persisted.
		editor.commit();
	}

	/**
	 * Returns the state for the given name.
	 * 
	 * @param name the name of the state.
	 * @return the state as object.
	 */
	public Object getState(final String name) {
		Object state = null;
		// getAll returns each value in whatever type it was stored as, so no typed getter or
		// default is needed.
		final Map<String, ?> map = mSharedPreference.getAll();
		if (map.containsKey(name)) {
			state = map.get(name);
			LOG.debug(GET_STATE, name, state);
			log(MessageFormatter.format(GET_STATE, name, state).getMessage());
		} else {
			LOG.warn(COULD_NOT_GET_STATE, name);
			// A missing name is reported as an error and the method returns null.
			error(MessageFormatter.format(COULD_NOT_GET_STATE, name).getMessage());
		}

		return state;
	}

	/**
	 * Shows an alert dialog and blocks the calling thread until it is dismissed.
	 * 
	 * @param title the title of the alert.
	 * @param message the message which should be displayed to the reader.
	 */
	public void alert(final String title, final Object message) {
		// Counted down by whichever dialog callback ends the dialog; await below waits for that.
		final CountDownLatch latch = new CountDownLatch(1);
		// Any object is shown through toString, so numbers and other objects appear as text.
		final String msg = message == null ? MESSAGE_IS_NULL : message.toString();
		// Dialogs must be shown on the main thread; if alert itself ran there, await would block
		// the looper and the posted dialog would never appear.
		mHandler.post(() -> showAlert(title, msg, latch));

		try {
			latch.await();
		} catch (final InterruptedException e) {
			e.printStackTrace();
		}
	}

	/**
	 * The OK button and cancelling (for example with the back button) both release the latch, so
	 * the waiting caller resumes however the dialog closes.
	 */
	void showAlert(final String title, final String msg, final CountDownLatch latch) {
		final AlertDialog alertDialog = new AlertDialog.Builder(mAndroidContext).setTitle(title).setMessage(msg).setPositiveButton(android.R.string.ok, (dialog, which) -> dismissAlert(latch, dialog, which))
				.setOnCancelListener(dialog -> latch.countDown()).create();
		alertDialog.show();
	}

	/**
	 * dismiss does not fire the cancel listener, so the OK path counts the latch down only here.
	 */
	static void dismissAlert(final CountDownLatch latch, final DialogInterface paramDialogInterface, final int paramInt) {
		latch.countDown();
		paramDialogInterface.dismiss();
	}

	/**
	 * Shows a prompt dialog and blocks the calling thread until it is closed.
	 * 
	 * @param title the title for the prompt.
	 * @param message the message which should be displayed to the reader.
	 * @return the value which the reader has entered into the widget's textfield, or null if cancelled.
	 */
	public String prompt(final String title, final String message) {
		// Handed to the posted dialog and read in its OK callback before the latch opens.
		final EditText editText = new EditText(mAndroidContext);
		final CountDownLatch latch = new CountDownLatch(1);
		final String[] result = new String[1]; // holder the dialog callback can write to
		// As with alert, calling prompt on the main thread would block it for good.
		mHandler.post(() -> showPrompt(title, message, editText, result, latch));

		try {
			latch.await();
		} catch (final InterruptedException e) {
			e.printStackTrace();
		}

		// Stays null on cancel because only the OK callback writes the slot. Dismissing with the
		// back button cancels the dialog, which also releases the latch.
		return result[0];
	}

	/**
	 * OK stores the field's text; Cancel and the back button leave the result slot empty.
	 */
	void showPrompt(final String title, final String msg, final EditText editText, final String[] result, final CountDownLatch latch) {
		new AlertDialog.Builder(mAndroidContext).setTitle(title).setMessage(msg).setView(editText).setPositiveButton(android.R.string.ok, (dialog, which) -> storePromptResult(result, editText, latch, dialog, which))
				.setNegativeButton(android.R.string.cancel, (dialog, which) -> cancelPrompt(latch, dialog, which)).setOnCancelListener(dialog -> latch.countDown()).create().show();
	}

	/**
	 * The slot is written before countDown, and the latch's memory ordering makes that write
	 * visible to the thread returning from await; an empty field yields "" rather than null.
	 */
	static void storePromptResult(final String[] result, final EditText editText, final CountDownLatch latch, final DialogInterface dialog, final int which) {
		result[0] = editText.getText().toString();
		latch.countDown();
		dialog.dismiss();
	}

	/**
	 * cancel also fires the OnCancelListener, which counts down again; that second call does
	 * nothing because the count is already zero.
	 */
	static void cancelPrompt(final CountDownLatch latch, final DialogInterface paramDialogInterface, final int paramInt) {
		latch.countDown();
		paramDialogInterface.cancel();
	}

	/**
	 * Adds a DEBUG entry to the engine's log when an engine is set, then logs to SLF4J either way.
	 */
	public void log(final String message) {
		final StorytellingLog.LogMessage logMessage = StorytellingLog.LogMessage.createBuilder(getClass().getSimpleName()).setLevel(StorytellingLog.LogMessage.LogLevel.DEBUG).setMessage(message).build();
		if (mCurrentStorytellingEngine != null) {
			mCurrentStorytellingEngine.getLog().addMessage(logMessage);
		}
		LOG.debug(message);
	}

	/**
	 * Same as log at ERROR level; failure paths in this class, such as an unknown action type or
	 * unsupported state, report through it.
	 */
	public void error(final String message) {
		final StorytellingLog.LogMessage logMessage = StorytellingLog.LogMessage.createBuilder(getClass().getSimpleName()).setLevel(StorytellingLog.LogMessage.LogLevel.ERROR).setMessage(message).build();
		if (mCurrentStorytellingEngine != null) {
			mCurrentStorytellingEngine.getLog().addMessage(logMessage);
		}
		LOG.error(message);
	}

	/**
	 * Returns the element identified by the given string.
	 * 
	 * @param id the id of the element.
	 * @return the element's description as JSON.
	 */
	public String getElementById(final String id) {
		// An unknown id yields null, unlike the list lookups below, which return "[]".
		final AbstractWidgetController<? extends STAbstractWidget, ? extends View> widgetController = getWidgetControllerById(id);
		String result = null;

		if (widgetController == null) {
			LOG.debug(NO_VIEW_BY_ID_AVAILABLE, id);
			log(MessageFormatter.format(NO_VIEW_BY_ID_AVAILABLE, id).getMessage());
		} else {
			result = createElementAsJsonString(widgetController);
		}

		return result;
	}

	/**
	 * Matches by name across every scene when rootId is null, otherwise under the widget with
	 * rootId; returns a JSON array string, "[]" when the root is unknown or nothing matches.
	 */
	public String getElementByName(@Nullable final String rootId, final String name) {
		List<AbstractWidgetController<? extends STAbstractWidget, ? extends View>> list = new ArrayList<>();

		if (rootId == null) {
			final Collection<SceneController> sceneControllers = getSceneControllers();
			for (final SceneController sceneController : sceneControllers) {
				// Each scene is searched into a fresh list, and results are appended in the order
				// the scene map's values iterate.
				list.addAll(WidgetUtils.collectControllersByName(sceneController, name, new ArrayList<>()));
			}
		} else {
			final AbstractWidgetController<? extends STAbstractWidget, ? extends View> elementById = getWidgetControllerById(rootId);
			if (elementById == null) {
				LOG.debug(NO_VIEW_BY_NAME_AVAILABLE, rootId, name);
				log(MessageFormatter.format(NO_VIEW_BY_NAME_AVAILABLE, rootId, name).getMessage());
				return "[]";
			}
			list = WidgetUtils.collectControllersByName(elementById, name, new ArrayList<>());
		}

		final String result;

		if (list.isEmpty()) {
			LOG.debug(NO_VIEW_BY_NAME_AVAILABLE, rootId, name);
			log(MessageFormatter.format(NO_VIEW_BY_NAME_AVAILABLE, rootId, name).getMessage());
			result = "[]";
		} else {
			result = createElementArrayToJsonString(list);
		}

		return result;
	}

	/**
	 * Same search as getElementByName, but matching on the widget tag.
	 */
	public String getElementByTagName(@Nullable final String rootId, final String tagName) {
		List<AbstractWidgetController<? extends STAbstractWidget, ? extends View>> list = new ArrayList<>();

		if (rootId == null) {
			final Collection<SceneController> sceneControllers = getSceneControllers();
			for (final SceneController sceneController : sceneControllers) {
				list.addAll(WidgetUtils.collectControllersByTag(sceneController, tagName, new ArrayList<>()));
			}
		} else {
			final AbstractWidgetController<? extends STAbstractWidget, ? extends View> elementById = getWidgetControllerById(rootId);
			if (elementById == null) {
				LOG.debug(NO_VIEW_BY_TAG_NAME_AVAILABLE, rootId, tagName);
				log(MessageFormatter.format(NO_VIEW_BY_TAG_NAME_AVAILABLE, rootId, tagName).getMessage());
				return "[]";
			}
			list = WidgetUtils.collectControllersByTag(elementById, tagName, new ArrayList<>());
		}

		final String result;

		if (list.isEmpty()) {
			LOG.debug(NO_VIEW_BY_TAG_NAME_AVAILABLE, rootId, tagName);
			log(MessageFormatter.format(NO_VIEW_BY_TAG_NAME_AVAILABLE, rootId, tagName).getMessage());
			result = "[]";
		} else {
			result = createElementArrayToJsonString(list);
		}

		return result;
	}

	/**
	 * Returns null both for an unknown id and for a widget without a parent controller; either
	 * case is only logged at debug level.
	 */
	public String getParent(final String id) {
		final AbstractWidgetController<? extends STAbstractWidget, ? extends View> element = getWidgetControllerById(id);
		String result = null;

		if (element == null) {
			LOG.debug(NO_VIEW_BY_ID_AVAILABLE, id);
			log(MessageFormatter.format(NO_VIEW_BY_ID_AVAILABLE, id).getMessage());
		} else {
			final AbstractWidgetController<? extends STAbstractWidget, ? extends View> parentController = element.getParentController();
			if (parentController == null) {
				LOG.debug(NO_PARENT_AVAILABLE, id);
				log(MessageFormatter.format(NO_PARENT_AVAILABLE, id).getMessage());
			} else {
				result = createElementAsJsonString(parentController);
			}
		}

		return result;
	}

	/**
	 * Returns "[]" for an unknown id or a widget without children, so callers always get a JSON
	 * array.
	 */
	public String getChildren(final String id) {
		final AbstractWidgetController<? extends STAbstractWidget, ? extends View> element = getWidgetControllerById(id);
		String result;

		if (element == null) {
			LOG.debug(NO_VIEW_BY_ID_AVAILABLE, id);
			log(MessageFormatter.format(NO_VIEW_BY_ID_AVAILABLE, id).getMessage());
			result = "[]";
		} else {
			final List<AbstractWidgetController<? extends STAbstractWidget, ? extends View>> list = WidgetUtils.getChildControllers(element);
			if (list.isEmpty()) {
				LOG.debug(NO_CHILDREN_AVAILABLE, id);
				log(MessageFormatter.format(NO_CHILDREN_AVAILABLE, id).getMessage());
				result = "[]";
			} else {
				result = createElementArrayToJsonString(list);
			}
		}

		return result;
	}

	/**
	 * The lookup runs on the calling thread and only the animation call is posted; unknown ids are
	 * logged and ignored.
	 */
	public void startAnimation(final String id) {
		final AbstractWidgetController<? extends STAbstractWidget, ? extends View> element = getWidgetControllerById(id);
		if (element == null) {
			LOG.debug(NO_VIEW_BY_ID_AVAILABLE, id);
			log(MessageFormatter.format(NO_VIEW_BY_ID_AVAILABLE, id).getMessage());
			return;
		}

		mHandler.post(() -> runStartAnimation(element));
	}

	/**
	 * Runs on the main looper and acts on the widget's enter animation.
	 */
	static void runStartAnimation(final AbstractWidgetController<? extends STAbstractWidget, ? extends View> element) {
		element.getEnterAnimation().start();
	}

	/**
	 * Same lookup and posting as startAnimation, but stops the enter animation.
	 */
	public void stopAnimation(final String id) {
		final AbstractWidgetController<? extends STAbstractWidget, ? extends View> element = getWidgetControllerById(id);
		if (element == null) {
			LOG.debug(NO_VIEW_BY_ID_AVAILABLE, id);
			log(MessageFormatter.format(NO_VIEW_BY_ID_AVAILABLE, id).getMessage());
			return;
		}

		mHandler.post(() -> runStopAnimation(element));
	}

	static void runStopAnimation(final AbstractWidgetController<? extends STAbstractWidget, ? extends View> element) {
		element.getEnterAnimation().stop();
	}

	/**
	 * Same lookup and posting as startAnimation, but pauses the enter animation.
	 */
	public void pauseAnimation(final String id) {
		final AbstractWidgetController<? extends STAbstractWidget, ? extends View> widgetController = getWidgetControllerById(id);
		if (widgetController == null) {
			LOG.debug(NO_VIEW_BY_ID_AVAILABLE, id);
			log(MessageFormatter.format(NO_VIEW_BY_ID_AVAILABLE, id).getMessage());
			return;
		}

		mHandler.post(() -> runPauseAnimation(widgetController));
	}

	static void runPauseAnimation(final AbstractWidgetController<? extends STAbstractWidget, ? extends View> widgetController) {
		widgetController.getEnterAnimation().pause();
	}

	/**
	 * Same lookup and posting as startAnimation, but resumes the enter animation.
	 */
	public void resumeAnimation(final String id) {
		final AbstractWidgetController<? extends STAbstractWidget, ? extends View> widgetController = getWidgetControllerById(id);
		if (widgetController == null) {
			LOG.debug(NO_VIEW_BY_ID_AVAILABLE, id);
			log(MessageFormatter.format(NO_VIEW_BY_ID_AVAILABLE, id).getMessage());
			return;
		}

		mHandler.post(() -> runResumeAnimation(widgetController));
	}

	static void runResumeAnimation(final AbstractWidgetController<? extends STAbstractWidget, ? extends View> widgetController) {
		widgetController.getEnterAnimation().resume();
	}

	/**
	 * Values view of the stage's scene map, so name and tag searches without a root cover every
	 * scene in it.
	 */
	private Collection<SceneController> getSceneControllers() {
		final Collection<SceneController> sceneControllers = mCurrentStorytellingEngine.getStageController().getSceneMap().values();
		return sceneControllers;
	}

	/**
	 * Delegates to the engine; null means the engine found no widget for this id.
	 */
	private AbstractWidgetController<? extends STAbstractWidget, ? extends View> getWidgetControllerById(final String id) {
		return mCurrentStorytellingEngine.getWidgetController(id);
	}

	/**
	 * Joins per-element JSON by hand, e.g. two elements give "[{...}, {...}]"; the empty branch
	 * keeps the output a valid array.
	 */
	private String createElementArrayToJsonString(final List<AbstractWidgetController<? extends STAbstractWidget, ? extends View>> widgetList) {
		String result;
		final Iterator<AbstractWidgetController<? extends STAbstractWidget, ? extends View>> it = widgetList.iterator();
		if (!it.hasNext()) {
			result = "[]";
		} else {
			final StringBuilder sb = new StringBuilder();
			sb.append("[");
			sb.append(createElementAsJsonString(it.next()));
			while (it.hasNext()) {
				sb.append(", ").append(createElementAsJsonString(it.next()));
			}
			sb.append("]");
			result = sb.toString();
		}

		return result;
	}

	/**
	 * Always writes id and tag; layout values come from the live View when there is one, otherwise
	 * from the widget's own values with null pivots and visible false. toString(1) indents output
	 * by one space per level. A JSONException, for example from a NaN or infinite coordinate, is
	 * reported and null is returned.
	 */
	private String createElementAsJsonString(final AbstractWidgetController<? extends STAbstractWidget, ? extends View> widgetController) {
		String result = null;
		final View view = widgetController.getWidgetView();
		final STAbstractWidget widget = widgetController.getWidget();
		try {
			final JSONObject json = new JSONObject();
			json.put(ID, widget.getId());
			json.put(TAG, widget.getWidgetType());

			if (view == null) {
				json.put(HEIGHT, widget.getHeight());
				json.put(WIDTH, widget.getWidth());
				json.put(POSITION_X, widget.getX());
				json.put(POSITION_Y, widget.getY());
				json.put(ROTATION, widget.getRotation());
				json.put(PIVOT_X, JSONObject.NULL);
				json.put(PIVOT_Y, JSONObject.NULL);
				json.put(VISIBLE, false);
			} else {
				json.put(HEIGHT, view.getHeight());
				json.put(WIDTH, view.getWidth());
				json.put(POSITION_X, view.getX());
				json.put(POSITION_Y, view.getY());
				json.put(ROTATION, view.getRotation());
				json.put(PIVOT_X, 0.7);
				json.put(PIVOT_Y, view.getPivotY());
				json.put(VISIBLE, true);
			}
			result = json.toString(1);
		} catch (final JSONException e) {
			LOG.warn(COULD_NOT_CREATE_JSON_OBJECT, e);
			error(MessageFormatter.format(COULD_NOT_CREATE_JSON_OBJECT, e).getMessage());
		}

		return result;
	}
}
