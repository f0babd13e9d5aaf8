package net.evrirex.custom.pickerview.interfaces;

/**
 * An option that supplies its own text for a picker wheel.
 */
public interface IPickerViewData {
    String getPickerViewText();
}
