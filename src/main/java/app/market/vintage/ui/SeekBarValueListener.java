/*
 * Copies each seek bar move straight into a VintageStructureDialog entry, so the dialog's done
 * button reads the latest values from its entries list.
 */
package app.market.vintage.ui;

import android.widget.SeekBar;

public class SeekBarValueListener implements SeekBar.OnSeekBarChangeListener {

  public final VintageStructureDialog.DimensionEntry entry;

  public SeekBarValueListener(VintageStructureDialog.StructureAdapter structureAdapter, VintageStructureDialog.DimensionEntry entry) {
    this.entry = entry;
  }

  @Override
  public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    // Inverts the adapter's mapping, value = 1 + progress / 100: progress 150 gives (100 + 150) /
    // 100 = 2.5.
    entry.value = (100 + progress) / 100f;
  }

  @Override
  public void onStartTrackingTouch(SeekBar seekBar) {
  }

  @Override
  public void onStopTrackingTouch(SeekBar seekBar) {
  }
}
