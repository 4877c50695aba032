/*
 * Registers two sprite cells by name, builds two five-frame layers from them and puts the clip on
 * the stage through a one-scene manager. It then steps the stage once per timeline step, and each
 * pass erases and redraws a single collected rectangle of an off-screen image. Order matters:
 * regions are registered before frames look them up, layers join the timeline before the timeline
 * joins the clip, and setStage comes before startFirstScene.
 */
import com.syneto.runtime.Frame;
import com.syneto.runtime.ImageRegion;
import com.syneto.runtime.ImageResource;
import com.syneto.runtime.Layer;
import com.syneto.runtime.MovieClip;
import com.syneto.runtime.RectangleCollector;
import com.syneto.runtime.ResourceManager;
import com.syneto.runtime.Scene;
import com.syneto.runtime.SceneManager;
import com.syneto.runtime.Stage;
import com.syneto.runtime.Timeline;
import com.syneto.runtime.log.Log;
import com.syneto.runtime.log.LogFactory;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

/**
 * Moves a square and a ball cut from example/sprites.png across the stage, repainting only what
 * changed, and writes the last picture to target/example.png. Run from the project root after the
 * build.
 */
public class Example {
	
	private static final Log LOG = LogFactory.getLog(Example.class);
	
	public static void main(String[] args) throws Exception {
		ImageResource sheet = new ImageResource("example/sprites.png");
		ResourceManager resources = new ResourceManager();
		// Both regions are 16x16 cells side by side on the same sheet, square from x 0 and ball
		// from x 16, with no draw offset.
		resources.addImageRegion(new ImageRegion(sheet, "square", 0, 0, 16, 16, 0, 0));
		resources.addImageRegion(new ImageRegion(sheet, "ball", 16, 0, 16, 16, 0, 0));
		
		Layer squares = new Layer("squares");
		Layer balls = new Layer("balls");
		for(int i = 0; i < 5; i++) {
			// Squares step right by 25 at scale 2, so each covers 32x32 at x 10, 35, 60, 85 and
			// 110; the last ends at 142, inside the 160-wide image.
			squares.addFrame(new Frame(resources.getImageRegion("square"), 10 + i * 25, 10, 2.0, 2.0, 1f));
			// Balls share the squares' x but climb 10 per step from y 70 and fade by 0.1 alpha
			// each step, from 1.0 down to 0.6.
			balls.addFrame(new Frame(resources.getImageRegion("ball"), 10 + i * 25, 70 - i * 10, 1.0, 1.0, 1f - i * 0.1f));
		}
		Timeline timeline = new Timeline("move");
		timeline.addLayer(squares);
		timeline.addLayer(balls);
		MovieClip clip = new MovieClip("sprites");
		clip.addTimeline(timeline);
		
		Stage stage = new Stage();
		Scene scene = new Scene("main", stage);
		scene.add(clip);
		SceneManager sceneManager = new SceneManager();
		sceneManager.setStage(stage);
		sceneManager.register(scene);
		sceneManager.startFirstScene();
		
		BufferedImage image = new BufferedImage(160, 100, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = image.createGraphics();
		g.setBackground(Color.WHITE);
		// clearRect fills with the background colour, so white is what every repainted rectangle
		// is wiped to as well.
		g.clearRect(0, 0, image.getWidth(), image.getHeight());
		RectangleCollector repaint = new RectangleCollector();
		for(int i = 0; i < timeline.getDuration(); i++) {
			stage.nextFrame();
			// The collector is reused, so it is emptied first or earlier steps' rectangles would
			// keep widening the repaint.
			repaint.clear();
			stage.getRepaintRect(repaint);
			Rectangle rect = repaint.getRectangle();
			// Erasing and redrawing the same rectangle works because the clip's repaint area
			// covers both where it was last drawn and where it is now, so the old sprite is wiped.
			g.clearRect(rect.x, rect.y, rect.width, rect.height);
			stage.draw(g, rect);
			LOG.info("frame " + timeline.getCurrentFrame() + " repaint " + rect.x + "," + rect.y + " " + rect.width + "x" + rect.height);
		}
		g.dispose();
		File out = new File("target/example.png");
		// ImageIO.write needs the target folder to exist.
		out.getParentFile().mkdirs();
		ImageIO.write(image, "png", out);
		LOG.info("wrote " + out);
	}

}
