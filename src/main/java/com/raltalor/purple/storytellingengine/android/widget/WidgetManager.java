package com.raltalor.purple.storytellingengine.android.widget;

import android.view.View;

import com.raltalor.purple.storytellingengine.android.util.FormulaEvaluator;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Per-stage registry of the widget controllers of the shown stage, and the signal bus that
 * carries values from signal outputs (e.g. text scroll progress) to the signal inputs of other
 * widgets. The engine makes a new one for every stage it shows. Used on the main thread only.
 */
public class WidgetManager {

    private static final Logger logger = LoggerFactory.getLogger(WidgetManager.class);

    /**
     * A LinkedHashMap keeps registration order for getControllers. Re-registering an id replaces
     * the controller but keeps its first position.
     */
    private final Map<String, AbstractWidgetController<? extends STAbstractWidget, ? extends View>> controllers = new LinkedHashMap<>();

    private final Map<String, List<SignalListener>> signalListeners = new HashMap<>();

    /**
     * Last value per output, kept so that a listener added later gets it at once. Entries are
     * never removed.
     */
    private final Map<String, Float> lastSignals = new HashMap<>();

    public void register(AbstractWidgetController<? extends STAbstractWidget, ? extends View> controller) {
        // A second controller with the same widget id replaces the first.
        controllers.put(controller.getWidget().getId(), controller);
    }

    public void unregister(AbstractWidgetController<? extends STAbstractWidget, ? extends View> controller) {
        String id = controller.getWidget().getId();
        // Removes the entry only while it still points to this controller, so unregistering a
        // replaced controller keeps its successor.
        if (controllers.get(id) == controller) {
            controllers.remove(id);
        }
    }

    public AbstractWidgetController<? extends STAbstractWidget, ? extends View> getController(String widgetId) {
        return controllers.get(widgetId);
    }

    public Collection<AbstractWidgetController<? extends STAbstractWidget, ? extends View>> getControllers() {
        // Returns a copy, so callers may register or unregister while iterating.
        return new ArrayList<>(controllers.values());
    }

    /**
     * Registers a listener for the output with the given id; it gets the last published value at
     * once, if there is one.
     */
    public void addSignalListener(String outputId, SignalListener listener) {
        List<SignalListener> listeners = signalListeners.get(outputId);
        if (listeners == null) {
            listeners = new ArrayList<>();
            signalListeners.put(outputId, listeners);
        }
        // A listener added twice is kept once, but it gets the last value again.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
        Float last = lastSignals.get(outputId);
        if (last != null) {
            listener.onSignal(outputId, last);
        }
    }

    public void removeSignalListener(String outputId, SignalListener listener) {
        List<SignalListener> listeners = signalListeners.get(outputId);
        if (listeners != null) {
            listeners.remove(listener);
        }
    }

    /**
     * Sends a new value of the output with the given id to its listeners.
     */
    public void publishSignal(String outputId, float value) {
        // Stored before delivery, so a listener added during delivery also gets this value.
        lastSignals.put(outputId, value);
        List<SignalListener> listeners = signalListeners.get(outputId);
        if (listeners != null) {
            // Iterates over a copy, so a listener may add or remove listeners in its callback.
            for (SignalListener listener : new ArrayList<>(listeners)) {
                listener.onSignal(outputId, value);
            }
        }
    }

    /**
     * Computes the value a signal input gets for an output value: without a formula the output
     * value itself, else the formula with every variable bound to the output value. A formula
     * that cannot be evaluated gives the output value.
     */
    public static float computeInputValue(STSignalInput input, float outputValue) {
        String formula = input.getFormula();
        if (formula == null || formula.trim().isEmpty()) {
            return outputValue;
        }
        Set<String> names = input.getVariables();
        Map<String, Float> variables = new HashMap<>();
        for (String name : names) {
            // Every variable gets the same value, with its name trimmed. For example, variables {"
            // x"} and output 0.4 bind x to 0.4.
            variables.put(name.trim(), outputValue);
        }
        try {
            return FormulaEvaluator.evaluate(formula, variables);
        } catch (IllegalArgumentException e) {
            // Only IllegalArgumentException falls back to the output value; other exceptions
            // propagate.
            logger.warn("Could not evaluate signal formula {}: {}", formula, e.getMessage());
            return outputValue;
        }
    }

    /**
     * Applies a signal value to a view property; returns false for properties a plain view does
     * not have.
     */
    public static boolean applyViewProperty(View view, String property, float value) {
        if ("alpha".equals(property) || "opacity".equals(property)) {
            // "opacity" is an alias of alpha. The value is clamped to 0..1, so 1.3 becomes 1 and
            // -0.2 becomes 0.
            view.setAlpha(Math.max(0f, Math.min(1f, value)));
        } else if ("translationX".equals(property)) {
            view.setTranslationX(value);
        } else if ("translationY".equals(property)) {
            view.setTranslationY(value);
        } else if ("rotation".equals(property)) {
            view.setRotation(value);
        } else if ("scale".equals(property)) {
            // "scale" sets both axes to the same value.
            view.setScaleX(value);
            view.setScaleY(value);
        } else if ("scaleX".equals(property)) {
            view.setScaleX(value);
        } else if ("scaleY".equals(property)) {
            view.setScaleY(value);
        } else {
            return false;
        }
        return true;
    }

    /**
     * Receives the values of one signal output.
     */
    public interface SignalListener {

        void onSignal(String outputId, float value);
    }
}
