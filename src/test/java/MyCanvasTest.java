/*
 * Launches MyMidlet in a headless emulator, grabs its canvas once for every test, then checks
 * painted pixel colours after simulated taps and drags. All tests share that one canvas, so those
 * that move the cursor finish with it back at the centre.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Image;
import org.junit.BeforeClass;
import org.junit.Test;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

public class MyCanvasTest {
	private static final int YELLOW = 0xFFDD00;
	private static MyCanvas canvas;
	private static int cx, cy;

	@BeforeClass
	public static void startMidlet() throws Exception {
		Headless.main(new String[] { "--usesystemclassloader", "MyMidlet" });
		for (int i = 0; canvas == null && i < 200; i++) {
			Thread.sleep(50);
			canvas = (MyCanvas) Display.getDisplay(MIDletBridge.getCurrentMIDlet()).getCurrent();
		}
		cx = canvas.getWidth() / 2;
		cy = canvas.getHeight() / 2;
	}

	/**
	 * Repaints the whole canvas into an off-screen image and samples one pixel, masking off alpha
	 * so it compares with plain RGB constants.
	 */
	private static int color(int x, int y) {
		Image image = Image.createImage(canvas.getWidth(), canvas.getHeight());
		canvas.paint(image.getGraphics());
		int[] rgb = new int[1];
		image.getRGB(rgb, 0, 1, x, y, 1, 1);
		return rgb[0] & 0xFFFFFF;
	}

	@Test
	public void startShowsCursorOnFirstTileAtCentre() {
		assertEquals(YELLOW, color(cx, cy));
		assertEquals(0xFF0000, color(cx - 16, cy));
	}

	@Test
	public void tapMovesCursorToTileUnderFinger() {
		canvas.pointerPressed(cx + 32, cy + 32);
		assertEquals(YELLOW, color(cx + 32, cy + 32));
		assertNotEquals(YELLOW, color(cx, cy));
		canvas.pointerPressed(cx, cy);
		assertEquals(YELLOW, color(cx, cy));
	}

	@Test
	public void dragShiftsMapOneTilePastHalfATileUntilReleased() {
		canvas.pointerDragged(cx, cy);
		// A 16-pixel drag on each axis is not yet past half a tile, so the cursor stays at the
		// centre.
		canvas.pointerDragged(cx + 16, cy + 16);
		assertEquals(YELLOW, color(cx, cy));
		// At 17 pixels the drag passes half a 32-pixel tile, so the map shifts one tile and the
		// cursor appears at (+32, -32).
		canvas.pointerDragged(cx + 17, cy - 17);
		assertEquals(YELLOW, color(cx + 32, cy - 32));
		assertNotEquals(YELLOW, color(cx, cy));
		canvas.pointerDragged(cx + 17, cy - 17);
		canvas.pointerReleased(cx + 17, cy - 17);
		// After the release, this drag starts a new gesture from the centre, so the shift is kept.
		canvas.pointerDragged(cx, cy);
		assertEquals(YELLOW, color(cx + 32, cy - 32));
		canvas.pointerDragged(cx - 17, cy + 17);
		canvas.pointerReleased(cx - 17, cy + 17);
		assertEquals(YELLOW, color(cx, cy));
	}
}
