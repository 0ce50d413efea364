package torroria.crcardcreator.AppInterface;

/**
 * Callbacks that carry the card fields: rarity with its colour, name, type and description.
 */
public interface OnMainItemsAddedListener {
    public void onRarityAdded(String rarity,int colour);
    public void onTitleNameAdded(String name);
    public void onTypeAdded(String type);
    public void onDesAdded(String des);
}
