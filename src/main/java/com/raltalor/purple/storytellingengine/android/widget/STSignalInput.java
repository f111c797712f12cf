package com.raltalor.purple.storytellingengine.android.widget;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Connects a signal output (for example the scroll progress of a text) to a property of a
 * widget. The formula computes the property value from the output value; its variables were
 * written as {{name}} in the stage XML and are stored without the braces.
 */
public class STSignalInput implements Parcelable {

    public static final Parcelable.Creator<STSignalInput> CREATOR = new Parcelable.Creator<STSignalInput>() {
        @Override
        public STSignalInput createFromParcel(Parcel in) {
            return new STSignalInput(in);
        }

        @Override
        public STSignalInput[] newArray(int size) {
            return new STSignalInput[size];
        }
    };

    private String outputRef;

    private String property;

    private String formula;

    /**
     * Never null: the setter and the Parcel constructor always create a fresh set.
     */
    private Set<String> variables = new HashSet<>();

    public STSignalInput() {
    }

    protected STSignalInput(Parcel in) {
        outputRef = in.readString();
        property = in.readString();
        formula = in.readString();
        // createStringArrayList gives null when a null list was written. An empty set stands in
        // for it.
        ArrayList<String> list = in.createStringArrayList();
        variables = list != null ? new HashSet<>(list) : new HashSet<String>();
    }

    /**
     * An input is usable once it names both the output it listens to and the property it drives.
     */
    public boolean isComplete() {
        // An empty string counts as missing, the same as null. The formula may be absent.
        return outputRef != null && !outputRef.isEmpty() && property != null && !property.isEmpty();
    }

    public String getOutputRef() {
        return outputRef;
    }

    public void setOutputRef(String outputRef) {
        this.outputRef = outputRef;
    }

    public String getProperty() {
        return property;
    }

    public void setProperty(String property) {
        this.property = property;
    }

    /**
     * The formula with the variable braces removed, or null when the output value is used as is.
     */
    public String getFormula() {
        return formula;
    }

    public void setFormula(String formula) {
        this.formula = formula;
    }

    public Set<String> getVariables() {
        // Read-only view. The variables change only through setVariables.
        return Collections.unmodifiableSet(variables);
    }

    public void setVariables(Set<String> variables) {
        // Copies the given set, so later changes by the caller do not reach this input. A null set
        // throws.
        this.variables = new HashSet<>(variables);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        STSignalInput that = (STSignalInput) o;
        // Variables compare as sets, so their order in the parcel does not matter.
        return (outputRef != null ? outputRef.equals(that.outputRef) : that.outputRef == null)
                && (property != null ? property.equals(that.property) : that.property == null)
                && (formula != null ? formula.equals(that.formula) : that.formula == null)
                && variables.equals(that.variables);
    }

    @Override
    public int hashCode() {
        int result = outputRef != null ? outputRef.hashCode() : 0;
        result = 31 * result + (property != null ? property.hashCode() : 0);
        result = 31 * result + (formula != null ? formula.hashCode() : 0);
        result = 31 * result + variables.hashCode();
        return result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(outputRef);
        dest.writeString(property);
        dest.writeString(formula);
        // Written as a list in HashSet iteration order, which the Parcel constructor turns back
        // into a set.
        dest.writeStringList(new ArrayList<>(variables));
    }

    @Override
    public String toString() {
        return "STSignalInput{outputRef='" + outputRef + "', property='" + property + "', formula='" + formula
                + "', variables=" + variables + '}';
    }
}
