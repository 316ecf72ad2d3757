/*
 * Stand-in for the 3D engine's scene node. The engine and its renderer are not part of this
 * project: this class only keeps the state that the game gives a node (texture, size, place,
 * rotation, scale, texture offset and visibility), so that the game runs and its state can be read.
 * Width and height are in the -1..1 screen units of the game's touch tests.
 */
package engine.scene;

import android.graphics.Bitmap;

public class Model {

	private Bitmap texture;
	private final double width, height;
	private final double[] position = new double[3], rotation = new double[3], scale = { 1, 1, 1 };
	private double offset;
	private boolean visible;

	public Model(Bitmap texture, double width, double height) {
		this.texture = texture;
		this.width = width;
		this.height = height;
	}

	public void setPosition(double x, double y, double z) {
		position[0] = x;
		position[1] = y;
		position[2] = z;
	}

	public void setRotation(double x, double y, double z) {
		rotation[0] = x;
		rotation[1] = y;
		rotation[2] = z;
	}

	public void setScale(double x, double y, double z) {
		scale[0] = x;
		scale[1] = y;
		scale[2] = z;
	}

	public void setUniformScale(double s) {
		setScale(s, s, s);
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	public boolean isVisible() {
		return visible;
	}

	public double[] getScale() {
		return scale;
	}

	public double getWidth() {
		return width;
	}

	public double getHeight() {
		return height;
	}

	public double getOffset() {
		return offset;
	}

	public void setOffset(double offset) {
		this.offset = offset;
	}

	public Bitmap getTexture() {
		return texture;
	}

	public void setTexture(Bitmap texture) {
		this.texture = texture;
	}
}
