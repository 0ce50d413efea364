package torroria.crcardcreator.AppInterface;

import android.view.View;

/**
 * Receives the tapped row's value view and that row's position.
 */
public interface OnItemChangeListener {
    public void OnItemChange(View view, int position);

}
