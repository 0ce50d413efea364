package torroria.crcardcreator.AppInterface;

/**
 * Reports a value added at a given list position.
 */
public interface OnItemAddedListener {
    public void onAddItem(int position,String value);
}
