// shader: written with the GL engine
