/*
 * Checks drawing through the stage onto a 40x40 black image: where a region lands after frame
 * offset, scale and alpha, clipping to the preserve rectangle, hidden clips, frame skipping,
 * repaint rectangles across steps and a scene change, the collector's union, and owner-draw
 * listeners. Most tests build one clip around one frame with show and read back the red channel of
 * single pixels.
 */
package com.syneto.runtime;

import static org.junit.Assert.*;

import com.syneto.runtime.event.OwnerDrawEvent;
import com.syneto.runtime.event.OwnerDrawListener;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class DrawTest {
	
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	
	private Stage stage;
	
	private ImageResource red;
	
	private final BufferedImage image = new BufferedImage(40, 40, BufferedImage.TYPE_INT_RGB);
	
	private final Graphics2D g = image.createGraphics();
	
	@Before
	public void setUp() throws Exception {
		stage = new Stage();
		// Sprites.writeImage writes a red image file into the temporary folder for the resource to
		// read.
		red = new ImageResource(Sprites.writeImage(folder, Color.RED).getPath());
	}
	
	/**
	 * Builds layer, timeline, clip and scene, activates the scene and steps the stage once so the
	 * frame is current before anything is drawn.
	 */
	private MovieClip show(Frame frame) {
		Layer layer = new Layer("layer");
		layer.addFrame(frame);
		Timeline timeline = new Timeline("main");
		timeline.addLayer(layer);
		MovieClip clip = Sprites.clip("clip", timeline);
		Scene scene = new Scene("scene", stage);
		scene.add(clip);
		scene.activate();
		stage.nextFrame();
		return clip;
	}
	
	private int redAt(int x, int y) {
		return new Color(image.getRGB(x, y)).getRed();
	}
	
	@Test
	public void visibleClipsDrawTheirRegionsAtTheFramePlaceScaleAndAlphaInsidePreserve() {
		// Offset 1 plus frame x 10 at scale 2 puts the 4x4 region at x 11 to 19 and y 10 to 18,
		// and preserve stops at x 16. Half alpha over black gives red of about 128.
		ImageRegion region = new ImageRegion(red, "red", 0, 0, 4, 4, 1, 0);
		MovieClip clip = show(new Frame(region, 10, 10, 2.0, 2.0, 0.5f));
		stage.draw(g, new Rectangle(0, 0, 16, 40));
		assertEquals(128, redAt(11, 10), 1);
		assertEquals(128, redAt(15, 17), 1);
		assertEquals(0, redAt(10, 10));
		assertEquals(0, redAt(16, 10));
		assertEquals(0, redAt(11, 18));
		
		// A hidden clip draws nothing even with a full preserve.
		clip.setVisible(false);
		g.clearRect(0, 0, 40, 40);
		stage.draw(g, new Rectangle(0, 0, 40, 40));
		assertEquals(0, redAt(11, 10));
	}
	
	@Test
	public void frameSkipDrawsOneCallInNPlusOneAndNoPreserveDrawsNothing() {
		show(new Frame(new ImageRegion(red, "red", 0, 0, 4, 4, 0, 0), 0, 0, 1.0, 1.0, 1f));
		Rectangle all = new Rectangle(0, 0, 40, 40);
		// A null preserve draws nothing.
		stage.draw(g, null);
		assertEquals(0, redAt(0, 0));
		// With skip 2 only one draw in three paints: the first two calls leave black and the third
		// paints red.
		stage.setFrameSkip(2);
		stage.draw(g, all);
		stage.draw(g, all);
		assertEquals(0, redAt(0, 0));
		stage.draw(g, all);
		assertEquals(255, redAt(0, 0));
	}

	@Test
	public void repaintCoversWhereClipsWereDrawnWhereTheyAreAndClipsRemovedAtTheSceneChange() {
		ImageRegion region = new ImageRegion(red, "red", 0, 0, 4, 4, 0, 0);
		Timeline timeline = Sprites.timeline("main", region, 2);
		MovieClip clip = Sprites.clip("clip", timeline);
		Scene scene = new Scene("scene", stage);
		scene.add(clip);
		SceneManager manager = new SceneManager();
		manager.register(scene);
		manager.register(new Scene("empty", stage));
		manager.startFirstScene();
		stage.nextFrame();
		stage.draw(g, new Rectangle(0, 0, 40, 40));
		stage.nextFrame();
		RectangleCollector rc = new RectangleCollector();
		stage.getRepaintRect(rc);
		// The clip was drawn at (5, 5) and is now at (15, 5), both 4x4, so the repaint spans x 5
		// to 19, width 14.
		assertEquals(new Rectangle(5, 5, 14, 4), rc.getRectangle());
		rc.clear();
		clip.getBounds(rc);
		assertEquals(new Rectangle(15, 5, 4, 4), rc.getRectangle());
		
		// After switching to the empty scene, the repaint still covers the removed clip's last
		// drawn area.
		manager.setCurrentScene(manager.getScene("empty"));
		rc.clear();
		stage.getRepaintRect(rc);
		assertEquals(new Rectangle(15, 5, 4, 4), rc.getRectangle());
	}
	
	@Test
	public void aNewOrClearedCollectorGivesTheUnionOfWhatWasAdded() {
		RectangleCollector rc = new RectangleCollector();
		// A collector with nothing added gives null, not an empty rectangle.
		assertNull(rc.getRectangle());
		rc.add(10, 10, 5, 5);
		rc.add(20, 0, 5, 5);
		// A zero-width rectangle does not widen the union; (10,10,5,5) and (20,0,5,5) alone give x
		// 10 to 25 and y 0 to 15.
		rc.add(0, 0, 0, 5);
		assertEquals(new Rectangle(10, 0, 15, 15), rc.getRectangle());
		rc.clear();
		rc.add(new Rectangle(30, 30, 5, 5));
		assertEquals(new Rectangle(30, 30, 5, 5), rc.getRectangle());
	}

	@Test
	public void anOwnerDrawListenerThatSaysYesPaintsOnTheSameGraphics() {
		// The null region draws nothing, so any red comes from the listener.
		MovieClip clip = show(new Frame(NullImageRegion.INSTANCE, 0, 0, 1.0, 1.0, 1f));
		clip.addOwnerDrawListener(new OwnerDrawListener() {
			public boolean shouldDraw(OwnerDrawEvent event) {
				return true;
			}
			public void onDraw(OwnerDrawEvent event) {
				event.getGraphics().setColor(Color.RED);
				event.getGraphics().fillRect(0, 0, 40, 40);
			}
		});
		clip.addOwnerDrawListener(new OwnerDrawListener() {
			public boolean shouldDraw(OwnerDrawEvent event) {
				return false;
			}
			public void onDraw(OwnerDrawEvent event) {
				fail("told not to draw");
			}
		});
		// The listener fills all 40x40 but preserve clips it to 10x10, so (9, 9) is red and (10,
		// 10) stays black. The second listener answers no, so its onDraw must never run.
		stage.draw(g, new Rectangle(0, 0, 10, 10));
		assertEquals(255, redAt(9, 9));
		assertEquals(0, redAt(10, 10));
	}

}
