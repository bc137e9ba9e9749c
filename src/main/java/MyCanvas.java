/*
 * Draws a 50 by 50 grid of 32-pixel tiles on a full-screen canvas, highlights the tile last
 * touched, and pans the grid one tile at a time while the pointer is dragged. Touch and drag
 * handlers change only the map origin, the selected tile and the drag anchors, and paint redraws
 * from those fields.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

public class MyCanvas extends Canvas {
	private int W, H;
	private int[][] Map = new int[50][50];
	private int xCur, yCur;// Клетка под курсором
	private int xMap, yMap;// Координаты начала карты
	private int TileSize;
	private int xEndPress, yEndPress;
	private int xStartPress, yStartPress;
	/**
	 * True once a drag anchor is recorded for that axis.
	 */
	private boolean xPressed, yPressed;

	public MyCanvas() {
		setFullScreenMode(true);
		W = getWidth();
		H = getHeight();
		xCur = 0;
		yCur = 0;
		TileSize = 32;
		// Centres tile (0,0), e.g. width 240 gives 120 - 16 = 104.
		xMap = W / 2 - TileSize / 2;
		yMap = H / 2 - TileSize / 2;
		xPressed = false;
		yPressed = false;
		xEndPress = 0;
		yEndPress = 0;
		xStartPress = 0;
		yStartPress = 0;
	}

	protected void paint(Graphics g) {
		update();
		repaint(g);
		// Requests another paint, so painting repeats continuously.
		repaint();
	}

	private void update() {

	}

	private void repaint(Graphics g) {
		g.setColor(0x000000);
		g.fillRect(0, 0, W, H);
		g.setColor(0xFFDD00);
		g.fillRect(xMap + TileSize * xCur, yMap + TileSize * yCur, TileSize - 1, TileSize - 1);
		g.setColor(0xBBBBBB);
		for (int i = 0; i < Map[0].length; i++)
			for (int j = 0; j < Map.length; j++) 
				g.drawRect(xMap + TileSize * j, yMap + TileSize * i, TileSize - 1, TileSize - 1);
		g.setColor(0xFF0000);
		g.drawRect(xMap + TileSize * xCur, yMap + TileSize * yCur, TileSize - 1, TileSize - 1);
	}

	protected void pointerPressed(int xPress, int yPress) {
		// Example: xMap 104 and touch at 170 give (170 - 104) / 32 = 2.
		xCur = (xPress - xMap) / TileSize;
		yCur = (yPress - yMap) / TileSize;
	}

	// Сдвиг карты на одну клетку, когда палец ушёл дальше половины клетки
	protected void pointerDragged(int xPress, int yPress) {
		xEndPress = xPress;
		yEndPress = yPress;
		if (!xPressed) {
			xStartPress = xPress;
			xPressed = true;
		} else {
			// Moving more than 16 pixels from the anchor shifts the map one tile; clearing the
			// flag makes the next drag event set a new anchor.
			if (xEndPress - xStartPress < -TileSize / 2) {
				xMap -= TileSize;
				xPressed = false;
			}
			if (xEndPress - xStartPress > TileSize / 2) {
				xMap += TileSize;
				xPressed = false;
			}
		}
		if (!yPressed) {
			yStartPress = yPress;
			yPressed = true;
		} else {
			if (yEndPress - yStartPress < -TileSize / 2) {
				yMap -= TileSize;
				yPressed = false;
			}
			if (yEndPress - yStartPress > TileSize / 2) {
				yMap += TileSize;
				yPressed = false;
			}
		}
	}

	protected void pointerReleased(int xPress, int yPress) {
		xPressed = false;
		yPressed = false;
	}
}
