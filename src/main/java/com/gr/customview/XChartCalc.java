/*
 * Converts a point given by a centre, a radius and an angle in degrees into X and Y coordinates.
 * The result is stored in posX and posY for the getters to read. Each call overwrites both values,
 * so read them before calling again.
 */
package com.gr.customview;

public class XChartCalc {
	private float posX = 0;
	private float posY = 0;

	/**
	 * 高精度计算圆心作标系中圆周上任意一点的坐标(X,Y)
	 * 
	 * @param cirX
	 *            : 圆心X坐标
	 * @param cirY
	 *            : 圆心Y坐标
	 * @param radius
	 *            : 圆周半径
	 * @param cirAngle
	 *            : 圆上点的角度(点与圆心边线和圆X轴正方向夹角)
	 **/
	public void CalcArcEndPointXY(float cirX, float cirY, float radius,
			float cirAngle) {
		// Each branch folds the angle into 0–90 degrees and sets signs by quadrant, which gives
		// the same result as cirX + cos·r, cirY + sin·r.
		float arcAngle = (float) (Math.PI * cirAngle / 180.0);
		if (cirAngle < 90) {
			posX = cirX + (float) Math.cos(arcAngle) * radius;
			posY = cirY + (float) Math.sin(arcAngle) * radius;
		} else if (cirAngle == 90) {
			// Exact right angles skip trigonometry, so the unchanged axis carries no rounding
			// error.
			posX = cirX;
			posY = cirY + radius;
		} else if (cirAngle > 90 && cirAngle < 180) {
			// Example: angle 120, radius 10, centre (0,0) gives a 60-degree arcAngle, so posX = -5
			// and posY ≈ 8.66.
			arcAngle = (float) (Math.PI * (180 - cirAngle) / 180.0);
			posX = cirX - (float) Math.cos(arcAngle) * radius;
			posY = cirY + (float) Math.sin(arcAngle) * radius;
		} else if (cirAngle == 180) {
			posX = cirX - radius;
			posY = cirY;
		} else if (cirAngle > 180 && cirAngle < 270) {
			arcAngle = (float) (Math.PI * (cirAngle - 180) / 180.0);
			posX = cirX - (float) Math.cos(arcAngle) * radius;
			posY = cirY - (float) Math.sin(arcAngle) * radius;
		} else if (cirAngle == 270) {
			posX = cirX;
			posY = cirY - radius;
		} else {
			// Angles above 360 also land here. For 450, the cosine and sine of -90 degrees give
			// (cirX, cirY + radius), the same point as 90.
			arcAngle = (float) (Math.PI * (360 - cirAngle) / 180.0);
			posX = cirX + (float) Math.cos(arcAngle) * radius;
			posY = cirY - (float) Math.sin(arcAngle) * radius;
		}
	}

	public float getPosX() {
		return posX;
	}

	public float getPosY() {
		return posY;
	}

}
