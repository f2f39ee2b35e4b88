-- Garment structure for gender 'female' (db/female_structure.db, opened by DBFactory.getStructureDB()).
-- Tables and columns as DBUtils.getCreationQuery makes them from Structure.* and ClothMetadataSchema; readers
-- select * and read columns by position. body_part is the BodyPart ordinal (head 0, body 1, legs 2, feet 3,
-- accessory 4, bag 5). A section with one subtype keeps that subtype under the section's own tag, so it has no
-- subtype step. Detail tags are ClothDetailType names with spaces; the first value of a detail is its default.
-- name_id is the id of the row in db/translations/<lang>.db whose key is named in the comment.
-- DBFactory copies the file again unless PRAGMA user_version is 22.
DROP TABLE IF EXISTS DetailValues;
DROP TABLE IF EXISTS Details;
DROP TABLE IF EXISTS Subtypes;
DROP TABLE IF EXISTS Sections;
DROP TABLE IF EXISTS ClothMetadataSchema;
CREATE TABLE DetailValues (id INTEGER PRIMARY KEY AUTOINCREMENT,tag TEXT,name_id INTEGER,detail_id INTEGER);
CREATE TABLE Details (id INTEGER PRIMARY KEY AUTOINCREMENT,tag TEXT,name_id INTEGER,subtype_id INTEGER);
CREATE TABLE Subtypes (id INTEGER PRIMARY KEY AUTOINCREMENT,tag TEXT UNIQUE,name_id INTEGER,section_id INTEGER);
CREATE TABLE Sections (id INTEGER PRIMARY KEY AUTOINCREMENT,tag TEXT UNIQUE,name_id INTEGER,body_part INTEGER);
CREATE TABLE ClothMetadataSchema (id INTEGER PRIMARY KEY AUTOINCREMENT,tag TEXT,type INTEGER,value TEXT);
BEGIN;
-- Sections
INSERT INTO Sections (id,tag,name_id,body_part) VALUES (1,'head.hats',1,0); -- head.hats
INSERT INTO Sections (id,tag,name_id,body_part) VALUES (2,'head.scarfs',2,0); -- head.scarfs
INSERT INTO Sections (id,tag,name_id,body_part) VALUES (3,'body.t-shirt',3,1); -- body.t-shirt
INSERT INTO Sections (id,tag,name_id,body_part) VALUES (4,'body.top',5,1); -- body.top
INSERT INTO Sections (id,tag,name_id,body_part) VALUES (5,'body.blouse',6,1); -- body.blouse
INSERT INTO Sections (id,tag,name_id,body_part) VALUES (6,'body.shirt',7,1); -- body.shirt
INSERT INTO Sections (id,tag,name_id,body_part) VALUES (7,'body.sweatshirt',8,1); -- body.sweatshirt
INSERT INTO Sections (id,tag,name_id,body_part) VALUES (8,'body.sweater',9,1); -- body.sweater
INSERT INTO Sections (id,tag,name_id,body_part) VALUES (9,'body.cardigan',10,1); -- body.cardigan
INSERT INTO Sections (id,tag,name_id,body_part) VALUES (10,'body.dress',11,1); -- body.dress
INSERT INTO Sections (id,tag,name_id,body_part) VALUES (11,'body.jacket',12,1); -- body.jacket
INSERT INTO Sections (id,tag,name_id,body_part) VALUES (12,'body.coat',13,1); -- body.coat
INSERT INTO Sections (id,tag,name_id,body_part) VALUES (13,'body.fur',14,1); -- body.fur
INSERT INTO Sections (id,tag,name_id,body_part) VALUES (14,'legs.jeans',15,2); -- legs.jeans
INSERT INTO Sections (id,tag,name_id,body_part) VALUES (15,'legs.trousers',16,2); -- legs.trousers
INSERT INTO Sections (id,tag,name_id,body_part) VALUES (16,'legs.skirt',17,2); -- legs.skirt
INSERT INTO Sections (id,tag,name_id,body_part) VALUES (17,'legs.leggins',18,2); -- legs.leggins
INSERT INTO Sections (id,tag,name_id,body_part) VALUES (18,'legs.shorts',19,2); -- legs.shorts
INSERT INTO Sections (id,tag,name_id,body_part) VALUES (19,'feet.sneakers',20,3); -- feet.sneakers
INSERT INTO Sections (id,tag,name_id,body_part) VALUES (20,'feet.boots',21,3); -- feet.boots
INSERT INTO Sections (id,tag,name_id,body_part) VALUES (21,'feet.shoes',22,3); -- feet.shoes
INSERT INTO Sections (id,tag,name_id,body_part) VALUES (22,'accessory.all',23,4); -- accessory
INSERT INTO Sections (id,tag,name_id,body_part) VALUES (23,'bag.all',24,5); -- bag
-- Subtypes
INSERT INTO Subtypes (id,tag,name_id,section_id) VALUES (1,'head.hats.hat',75,1); -- head.hats.hat
INSERT INTO Subtypes (id,tag,name_id,section_id) VALUES (2,'head.hats.beret',76,1); -- head.hats.beret
INSERT INTO Subtypes (id,tag,name_id,section_id) VALUES (3,'head.hats.beanie',74,1); -- head.hats.beanie
INSERT INTO Subtypes (id,tag,name_id,section_id) VALUES (4,'head.scarfs',2,2); -- head.scarfs
INSERT INTO Subtypes (id,tag,name_id,section_id) VALUES (5,'body.t-shirt.short',77,3); -- body.t-shirt.short
INSERT INTO Subtypes (id,tag,name_id,section_id) VALUES (6,'body.t-shirt.long',78,3); -- body.t-shirt.long
INSERT INTO Subtypes (id,tag,name_id,section_id) VALUES (7,'body.top',5,4); -- body.top
INSERT INTO Subtypes (id,tag,name_id,section_id) VALUES (8,'body.blouse',6,5); -- body.blouse
INSERT INTO Subtypes (id,tag,name_id,section_id) VALUES (9,'body.shirt.short',79,6); -- body.shirt.short
INSERT INTO Subtypes (id,tag,name_id,section_id) VALUES (10,'body.shirt.long',80,6); -- body.shirt.long
INSERT INTO Subtypes (id,tag,name_id,section_id) VALUES (11,'body.sweatshirt',8,7); -- body.sweatshirt
INSERT INTO Subtypes (id,tag,name_id,section_id) VALUES (12,'body.sweater.pullover',81,8); -- body.sweater.pullover
INSERT INTO Subtypes (id,tag,name_id,section_id) VALUES (13,'body.sweater.zip',82,8); -- body.sweater.zip
INSERT INTO Subtypes (id,tag,name_id,section_id) VALUES (14,'body.cardigan.buttoned',83,9); -- body.cardigan.buttoned
INSERT INTO Subtypes (id,tag,name_id,section_id) VALUES (15,'body.cardigan.open',85,9); -- body.cardigan.open
INSERT INTO Subtypes (id,tag,name_id,section_id) VALUES (16,'body.dress',11,10); -- body.dress
INSERT INTO Subtypes (id,tag,name_id,section_id) VALUES (17,'body.jacket.blazer',86,11); -- body.jacket.blazer
INSERT INTO Subtypes (id,tag,name_id,section_id) VALUES (18,'body.jacket.leather',88,11); -- body.jacket.leather
INSERT INTO Subtypes (id,tag,name_id,section_id) VALUES (19,'body.jacket.denim',89,11); -- body.jacket.denim
INSERT INTO Subtypes (id,tag,name_id,section_id) VALUES (20,'body.coat.trench',90,12); -- body.coat.trench
INSERT INTO Subtypes (id,tag,name_id,section_id) VALUES (21,'body.coat.wool',92,12); -- body.coat.wool
INSERT INTO Subtypes (id,tag,name_id,section_id) VALUES (22,'body.fur',14,13); -- body.fur
INSERT INTO Subtypes (id,tag,name_id,section_id) VALUES (23,'legs.jeans',15,14); -- legs.jeans
INSERT INTO Subtypes (id,tag,name_id,section_id) VALUES (24,'legs.trousers.classic',94,15); -- legs.trousers.classic
INSERT INTO Subtypes (id,tag,name_id,section_id) VALUES (25,'legs.trousers.culottes',95,15); -- legs.trousers.culottes
INSERT INTO Subtypes (id,tag,name_id,section_id) VALUES (26,'legs.skirt',17,16); -- legs.skirt
INSERT INTO Subtypes (id,tag,name_id,section_id) VALUES (27,'legs.leggins',18,17); -- legs.leggins
INSERT INTO Subtypes (id,tag,name_id,section_id) VALUES (28,'legs.shorts',19,18); -- legs.shorts
INSERT INTO Subtypes (id,tag,name_id,section_id) VALUES (29,'feet.sneakers',20,19); -- feet.sneakers
INSERT INTO Subtypes (id,tag,name_id,section_id) VALUES (30,'feet.boots.ankle',96,20); -- feet.boots.ankle
INSERT INTO Subtypes (id,tag,name_id,section_id) VALUES (31,'feet.boots.high',97,20); -- feet.boots.high
INSERT INTO Subtypes (id,tag,name_id,section_id) VALUES (32,'feet.shoes.pumps',100,21); -- feet.shoes.pumps
INSERT INTO Subtypes (id,tag,name_id,section_id) VALUES (33,'feet.shoes.flats',101,21); -- feet.shoes.flats
INSERT INTO Subtypes (id,tag,name_id,section_id) VALUES (34,'feet.shoes.sandals',102,21); -- feet.shoes.sandals
INSERT INTO Subtypes (id,tag,name_id,section_id) VALUES (35,'accessory.watch',103,22); -- accessory.watch
INSERT INTO Subtypes (id,tag,name_id,section_id) VALUES (36,'accessory.belt',104,22); -- accessory.belt
INSERT INTO Subtypes (id,tag,name_id,section_id) VALUES (37,'accessory.glasses',105,22); -- accessory.glasses
INSERT INTO Subtypes (id,tag,name_id,section_id) VALUES (38,'accessory.jewelry',107,22); -- accessory.jewelry
INSERT INTO Subtypes (id,tag,name_id,section_id) VALUES (39,'bag.handbag',111,23); -- bag.handbag
INSERT INTO Subtypes (id,tag,name_id,section_id) VALUES (40,'bag.clutch',112,23); -- bag.clutch
INSERT INTO Subtypes (id,tag,name_id,section_id) VALUES (41,'bag.backpack',108,23); -- bag.backpack
-- Details
INSERT INTO Details (id,tag,name_id,subtype_id) VALUES (1,'material',126,1); -- head.hats.hat: material
INSERT INTO Details (id,tag,name_id,subtype_id) VALUES (2,'material',126,2); -- head.hats.beret: material
INSERT INTO Details (id,tag,name_id,subtype_id) VALUES (3,'material',126,3); -- head.hats.beanie: material
INSERT INTO Details (id,tag,name_id,subtype_id) VALUES (4,'material',126,4); -- head.scarfs: material
INSERT INTO Details (id,tag,name_id,subtype_id) VALUES (5,'collar',123,5); -- body.t-shirt.short: collar
INSERT INTO Details (id,tag,name_id,subtype_id) VALUES (6,'material',126,5); -- body.t-shirt.short: material
INSERT INTO Details (id,tag,name_id,subtype_id) VALUES (7,'fit',128,5); -- body.t-shirt.short: fit
INSERT INTO Details (id,tag,name_id,subtype_id) VALUES (8,'collar',123,6); -- body.t-shirt.long: collar
INSERT INTO Details (id,tag,name_id,subtype_id) VALUES (9,'material',126,6); -- body.t-shirt.long: material
INSERT INTO Details (id,tag,name_id,subtype_id) VALUES (10,'fit',128,6); -- body.t-shirt.long: fit
INSERT INTO Details (id,tag,name_id,subtype_id) VALUES (11,'sleeve style',124,7); -- body.top: sleeve style
INSERT INTO Details (id,tag,name_id,subtype_id) VALUES (12,'material',126,7); -- body.top: material
INSERT INTO Details (id,tag,name_id,subtype_id) VALUES (13,'fit',128,7); -- body.top: fit
INSERT INTO Details (id,tag,name_id,subtype_id) VALUES (14,'collar',123,8); -- body.blouse: collar
INSERT INTO Details (id,tag,name_id,subtype_id) VALUES (15,'sleeve style',124,8); -- body.blouse: sleeve style
INSERT INTO Details (id,tag,name_id,subtype_id) VALUES (16,'material',126,8); -- body.blouse: material
INSERT INTO Details (id,tag,name_id,subtype_id) VALUES (17,'collar',123,9); -- body.shirt.short: collar
INSERT INTO Details (id,tag,name_id,subtype_id) VALUES (18,'material',126,9); -- body.shirt.short: material
INSERT INTO Details (id,tag,name_id,subtype_id) VALUES (19,'fit',128,9); -- body.shirt.short: fit
INSERT INTO Details (id,tag,name_id,subtype_id) VALUES (20,'collar',123,10); -- body.shirt.long: collar
INSERT INTO Details (id,tag,name_id,subtype_id) VALUES (21,'material',126,10); -- body.shirt.long: material
INSERT INTO Details (id,tag,name_id,subtype_id) VALUES (22,'fit',128,10); -- body.shirt.long: fit
INSERT INTO Details (id,tag,name_id,subtype_id) VALUES (23,'material',126,11); -- body.sweatshirt: material
INSERT INTO Details (id,tag,name_id,subtype_id) VALUES (24,'fit',128,11); -- body.sweatshirt: fit
INSERT INTO Details (id,tag,name_id,subtype_id) VALUES (25,'collar',123,12); -- body.sweater.pullover: collar
INSERT INTO Details (id,tag,name_id,subtype_id) VALUES (26,'material',126,12); -- body.sweater.pullover: material
INSERT INTO Details (id,tag,name_id,subtype_id) VALUES (27,'collar',123,13); -- body.sweater.zip: collar
INSERT INTO Details (id,tag,name_id,subtype_id) VALUES (28,'material',126,13); -- body.sweater.zip: material
INSERT INTO Details (id,tag,name_id,subtype_id) VALUES (29,'collar',123,14); -- body.cardigan.buttoned: collar
INSERT INTO Details (id,tag,name_id,subtype_id) VALUES (30,'material',126,14); -- body.cardigan.buttoned: material
INSERT INTO Details (id,tag,name_id,subtype_id) VALUES (31,'length',127,14); -- body.cardigan.buttoned: length
INSERT INTO Details (id,tag,name_id,subtype_id) VALUES (32,'collar',123,15); -- body.cardigan.open: collar
INSERT INTO Details (id,tag,name_id,subtype_id) VALUES (33,'material',126,15); -- body.cardigan.open: material
INSERT INTO Details (id,tag,name_id,subtype_id) VALUES (34,'length',127,15); -- body.cardigan.open: length
INSERT INTO Details (id,tag,name_id,subtype_id) VALUES (35,'sleeve style',124,16); -- body.dress: sleeve style
INSERT INTO Details (id,tag,name_id,subtype_id) VALUES (36,'length',127,16); -- body.dress: length
INSERT INTO Details (id,tag,name_id,subtype_id) VALUES (37,'fit',128,16); -- body.dress: fit
INSERT INTO Details (id,tag,name_id,subtype_id) VALUES (38,'material',126,16); -- body.dress: material
INSERT INTO Details (id,tag,name_id,subtype_id) VALUES (39,'material',126,17); -- body.jacket.blazer: material
INSERT INTO Details (id,tag,name_id,subtype_id) VALUES (40,'fit',128,17); -- body.jacket.blazer: fit
INSERT INTO Details (id,tag,name_id,subtype_id) VALUES (41,'fit',128,18); -- body.jacket.leather: fit
INSERT INTO Details (id,tag,name_id,subtype_id) VALUES (42,'fit',128,19); -- body.jacket.denim: fit
INSERT INTO Details (id,tag,name_id,subtype_id) VALUES (43,'length',127,20); -- body.coat.trench: length
INSERT INTO Details (id,tag,name_id,subtype_id) VALUES (44,'material',126,20); -- body.coat.trench: material
INSERT INTO Details (id,tag,name_id,subtype_id) VALUES (45,'length',127,21); -- body.coat.wool: length
INSERT INTO Details (id,tag,name_id,subtype_id) VALUES (46,'material',126,21); -- body.coat.wool: material
INSERT INTO Details (id,tag,name_id,subtype_id) VALUES (47,'length',127,22); -- body.fur: length
INSERT INTO Details (id,tag,name_id,subtype_id) VALUES (48,'waist',125,23); -- legs.jeans: waist
INSERT INTO Details (id,tag,name_id,subtype_id) VALUES (49,'fit',128,23); -- legs.jeans: fit
INSERT INTO Details (id,tag,name_id,subtype_id) VALUES (50,'waist',125,24); -- legs.trousers.classic: waist
INSERT INTO Details (id,tag,name_id,subtype_id) VALUES (51,'fit',128,24); -- legs.trousers.classic: fit
INSERT INTO Details (id,tag,name_id,subtype_id) VALUES (52,'waist',125,25); -- legs.trousers.culottes: waist
INSERT INTO Details (id,tag,name_id,subtype_id) VALUES (53,'fit',128,25); -- legs.trousers.culottes: fit
INSERT INTO Details (id,tag,name_id,subtype_id) VALUES (54,'length',127,26); -- legs.skirt: length
INSERT INTO Details (id,tag,name_id,subtype_id) VALUES (55,'waist',125,26); -- legs.skirt: waist
INSERT INTO Details (id,tag,name_id,subtype_id) VALUES (56,'material',126,26); -- legs.skirt: material
INSERT INTO Details (id,tag,name_id,subtype_id) VALUES (57,'material',126,27); -- legs.leggins: material
INSERT INTO Details (id,tag,name_id,subtype_id) VALUES (58,'length',127,28); -- legs.shorts: length
INSERT INTO Details (id,tag,name_id,subtype_id) VALUES (59,'waist',125,28); -- legs.shorts: waist
INSERT INTO Details (id,tag,name_id,subtype_id) VALUES (60,'material',126,29); -- feet.sneakers: material
INSERT INTO Details (id,tag,name_id,subtype_id) VALUES (61,'material',126,32); -- feet.shoes.pumps: material
INSERT INTO Details (id,tag,name_id,subtype_id) VALUES (62,'material',126,33); -- feet.shoes.flats: material
INSERT INTO Details (id,tag,name_id,subtype_id) VALUES (63,'material',126,34); -- feet.shoes.sandals: material
-- DetailValues
INSERT INTO DetailValues (id,tag,name_id,detail_id) VALUES (1,'cotton',144,1); -- head.hats.hat: material.cotton
INSERT INTO DetailValues (id,tag,name_id,detail_id) VALUES (2,'wool',148,1); -- head.hats.hat: material.wool
INSERT INTO DetailValues (id,tag,name_id,detail_id) VALUES (3,'synthetic',151,1); -- head.hats.hat: material.synthetic
INSERT INTO DetailValues (id,tag,name_id,detail_id) VALUES (4,'cotton',144,2); -- head.hats.beret: material.cotton
INSERT INTO DetailValues (id,tag,name_id,detail_id) VALUES (5,'wool',148,2); -- head.hats.beret: material.wool
INSERT INTO DetailValues (id,tag,name_id,detail_id) VALUES (6,'synthetic',151,2); -- head.hats.beret: material.synthetic
INSERT INTO DetailValues (id,tag,name_id,detail_id) VALUES (7,'cotton',144,3); -- head.hats.beanie: material.cotton
INSERT INTO DetailValues (id,tag,name_id,detail_id) VALUES (8,'wool',148,3); -- head.hats.beanie: material.wool
INSERT INTO DetailValues (id,tag,name_id,detail_id) VALUES (9,'synthetic',151,3); -- head.hats.beanie: material.synthetic
INSERT INTO DetailValues (id,tag,name_id,detail_id) VALUES (10,'wool',148,4); -- head.scarfs: material.wool
INSERT INTO DetailValues (id,tag,name_id,detail_id) VALUES (11,'cotton',144,4); -- head.scarfs: material.cotton
INSERT INTO DetailValues (id,tag,name_id,detail_id) VALUES (12,'silk',147,4); -- head.scarfs: material.silk
INSERT INTO DetailValues (id,tag,name_id,detail_id) VALUES (13,'round',129,5); -- body.t-shirt.short: collar.round
INSERT INTO DetailValues (id,tag,name_id,detail_id) VALUES (14,'v',130,5); -- body.t-shirt.short: collar.v
INSERT INTO DetailValues (id,tag,name_id,detail_id) VALUES (15,'cotton',144,6); -- body.t-shirt.short: material.cotton
INSERT INTO DetailValues (id,tag,name_id,detail_id) VALUES (16,'linen',145,6); -- body.t-shirt.short: material.linen
INSERT INTO DetailValues (id,tag,name_id,detail_id) VALUES (17,'synthetic',151,6); -- body.t-shirt.short: material.synthetic
INSERT INTO DetailValues (id,tag,name_id,detail_id) VALUES (18,'regular',160,7); -- body.t-shirt.short: fit.regular
INSERT INTO DetailValues (id,tag,name_id,detail_id) VALUES (19,'slim',159,7); -- body.t-shirt.short: fit.slim
INSERT INTO DetailValues (id,tag,name_id,detail_id) VALUES (20,'loose',161,7); -- body.t-shirt.short: fit.loose
INSERT INTO DetailValues (id,tag,name_id,detail_id) VALUES (21,'round',129,8); -- body.t-shirt.long: collar.round
INSERT INTO DetailValues (id,tag,name_id,detail_id) VALUES (22,'v',130,8); -- body.t-shirt.long: collar.v
INSERT INTO DetailValues (id,tag,name_id,detail_id) VALUES (23,'cotton',144,9); -- body.t-shirt.long: material.cotton
INSERT INTO DetailValues (id,tag,name_id,detail_id) VALUES (24,'linen',145,9); -- body.t-shirt.long: material.linen
INSERT INTO DetailValues (id,tag,name_id,detail_id) VALUES (25,'synthetic',151,9); -- body.t-shirt.long: material.synthetic
INSERT INTO DetailValues (id,tag,name_id,detail_id) VALUES (26,'regular',160,10); -- body.t-shirt.long: fit.regular
INSERT INTO DetailValues (id,tag,name_id,detail_id) VALUES (27,'slim',159,10); -- body.t-shirt.long: fit.slim
INSERT INTO DetailValues (id,tag,name_id,detail_id) VALUES (28,'loose',161,10); -- body.t-shirt.long: fit.loose
INSERT INTO DetailValues (id,tag,name_id,detail_id) VALUES (29,'sleeveless',137,11); -- body.top: sleeve style.sleeveless
INSERT INTO DetailValues (id,tag,name_id,detail_id) VALUES (30,'short',138,11); -- body.top: sleeve style.short
INSERT INTO DetailValues (id,tag,name_id,detail_id) VALUES (31,'cotton',144,12); -- body.top: material.cotton
INSERT INTO DetailValues (id,tag,name_id,detail_id) VALUES (32,'linen',145,12); -- body.top: material.linen
INSERT INTO DetailValues (id,tag,name_id,detail_id) VALUES (33,'synthetic',151,12); -- body.top: material.synthetic
INSERT INTO DetailValues (id,tag,name_id,detail_id) VALUES (34,'regular',160,13); -- body.top: fit.regular
INSERT INTO DetailValues (id,tag,name_id,detail_id) VALUES (35,'slim',159,13); -- body.top: fit.slim
INSERT INTO DetailValues (id,tag,name_id,detail_id) VALUES (36,'round',129,14); -- body.blouse: collar.round
INSERT INTO DetailValues (id,tag,name_id,detail_id) VALUES (37,'v',130,14); -- body.blouse: collar.v
INSERT INTO DetailValues (id,tag,name_id,detail_id) VALUES (38,'classic',132,14); -- body.blouse: collar.classic
INSERT INTO DetailValues (id,tag,name_id,detail_id) VALUES (39,'sleeveless',137,15); -- body.blouse: sleeve style.sleeveless
INSERT INTO DetailValues (id,tag,name_id,detail_id) VALUES (40,'short',138,15); -- body.blouse: sleeve style.short
INSERT INTO DetailValues (id,tag,name_id,detail_id) VALUES (41,'three-quarter',139,15); -- body.blouse: sleeve style.three-quarter
INSERT INTO DetailValues (id,tag,name_id,detail_id) VALUES (42,'long',140,15); -- body.blouse: sleeve style.long
INSERT INTO DetailValues (id,tag,name_id,detail_id) VALUES (43,'cotton',144,16); -- body.blouse: material.cotton
INSERT INTO DetailValues (id,tag,name_id,detail_id) VALUES (44,'silk',147,16); -- body.blouse: material.silk
INSERT INTO DetailValues (id,tag,name_id,detail_id) VALUES (45,'linen',145,16); -- body.blouse: material.linen
INSERT INTO DetailValues (id,tag,name_id,detail_id) VALUES (46,'synthetic',151,16); -- body.blouse: material.synthetic
INSERT INTO DetailValues (id,tag,name_id,detail_id) VALUES (47,'classic',132,17); -- body.shirt.short: collar.classic
INSERT INTO DetailValues (id,tag,name_id,detail_id) VALUES (48,'button-down',133,17); -- body.shirt.short: collar.button-down
INSERT INTO DetailValues (id,tag,name_id,detail_id) VALUES (49,'mandarin',134,17); -- body.shirt.short: collar.mandarin
INSERT INTO DetailValues (id,tag,name_id,detail_id) VALUES (50,'cotton',144,18); -- body.shirt.short: material.cotton
INSERT INTO DetailValues (id,tag,name_id,detail_id) VALUES (51,'linen',145,18); -- body.shirt.short: material.linen
INSERT INTO DetailValues (id,tag,name_id,detail_id) VALUES (52,'denim',146,18); -- body.shirt.short: material.denim
INSERT INTO DetailValues (id,tag,name_id,detail_id) VALUES (53,'silk',147,18); -- body.shirt.short: material.silk
INSERT INTO DetailValues (id,tag,name_id,detail_id) VALUES (54,'regular',160,19); -- body.shirt.short: fit.regular
INSERT INTO DetailValues (id,tag,name_id,detail_id) VALUES (55,'slim',159,19); -- body.shirt.short: fit.slim
INSERT INTO DetailValues (id,tag,name_id,detail_id) VALUES (56,'classic',132,20); -- body.shirt.long: collar.classic
INSERT INTO DetailValues (id,tag,name_id,detail_id) VALUES (57,'button-down',133,20); -- body.shirt.long: collar.button-down
INSERT INTO DetailValues (id,tag,name_id,detail_id) VALUES (58,'mandarin',134,20); -- body.shirt.long: collar.mandarin
INSERT INTO DetailValues (id,tag,name_id,detail_id) VALUES (59,'cotton',144,21); -- body.shirt.long: material.cotton
INSERT INTO DetailValues (id,tag,name_id,detail_id) VALUES (60,'linen',145,21); -- body.shirt.long: material.linen
INSERT INTO DetailValues (id,tag,name_id,detail_id) VALUES (61,'denim',146,21); -- body.shirt.long: material.denim
INSERT INTO DetailValues (id,tag,name_id,detail_id) VALUES (62,'silk',147,21); -- body.shirt.long: material.silk
INSERT INTO DetailValues (id,tag,name_id,detail_id) VALUES (63,'regular',160,22); -- body.shirt.long: fit.regular
INSERT INTO DetailValues (id,tag,name_id,detail_id) VALUES (64,'slim',159,22); -- body.shirt.long: fit.slim
INSERT INTO DetailValues (id,tag,name_id,detail_id) VALUES (65,'wool',148,23); -- body.sweatshirt: material.wool
INSERT INTO DetailValues (id,tag,name_id,detail_id) VALUES (66,'cotton',144,23); -- body.sweatshirt: material.cotton
INSERT INTO DetailValues (id,tag,name_id,detail_id) VALUES (67,'synthetic',151,23); -- body.sweatshirt: material.synthetic
INSERT INTO DetailValues (id,tag,name_id,detail_id) VALUES (68,'regular',160,24); -- body.sweatshirt: fit.regular
INSERT INTO DetailValues (id,tag,name_id,detail_id) VALUES (69,'slim',159,24); -- body.sweatshirt: fit.slim
INSERT INTO DetailValues (id,tag,name_id,detail_id) VALUES (70,'loose',161,24); -- body.sweatshirt: fit.loose
INSERT INTO DetailValues (id,tag,name_id,detail_id) VALUES (71,'round',129,25); -- body.sweater.pullover: collar.round
INSERT INTO DetailValues (id,tag,name_id,detail_id) VALUES (72,'v',130,25); -- body.sweater.pullover: collar.v
INSERT INTO DetailValues (id,tag,name_id,detail_id) VALUES (73,'high',135,25); -- body.sweater.pullover: collar.high
INSERT INTO DetailValues (id,tag,name_id,detail_id) VALUES (74,'wool',148,26); -- body.sweater.pullover: material.wool
INSERT INTO DetailValues (id,tag,name_id,detail_id) VALUES (75,'cotton',144,26); -- body.sweater.pullover: material.cotton
INSERT INTO DetailValues (id,tag,name_id,detail_id) VALUES (76,'synthetic',151,26); -- body.sweater.pullover: material.synthetic
INSERT INTO DetailValues (id,tag,name_id,detail_id) VALUES (77,'round',129,27); -- body.sweater.zip: collar.round
INSERT INTO DetailValues (id,tag,name_id,detail_id) VALUES (78,'v',130,27); -- body.sweater.zip: collar.v
INSERT INTO DetailValues (id,tag,name_id,detail_id) VALUES (79,'high',135,27); -- body.sweater.zip: collar.high
INSERT INTO DetailValues (id,tag,name_id,detail_id) VALUES (80,'wool',148,28); -- body.sweater.zip: material.wool
INSERT INTO DetailValues (id,tag,name_id,detail_id) VALUES (81,'cotton',144,28); -- body.sweater.zip: material.cotton
INSERT INTO DetailValues (id,tag,name_id,detail_id) VALUES (82,'synthetic',151,28); -- body.sweater.zip: material.synthetic
INSERT INTO DetailValues (id,tag,name_id,detail_id) VALUES (83,'v',130,29); -- body.cardigan.buttoned: collar.v
INSERT INTO DetailValues (id,tag,name_id,detail_id) VALUES (84,'round',129,29); -- body.cardigan.buttoned: collar.round
INSERT INTO DetailValues (id,tag,name_id,detail_id) VALUES (85,'shawl',136,29); -- body.cardigan.buttoned: collar.shawl
INSERT INTO DetailValues (id,tag,name_id,detail_id) VALUES (86,'wool',148,30); -- body.cardigan.buttoned: material.wool
INSERT INTO DetailValues (id,tag,name_id,detail_id) VALUES (87,'cotton',144,30); -- body.cardigan.buttoned: material.cotton
INSERT INTO DetailValues (id,tag,name_id,detail_id) VALUES (88,'synthetic',151,30); -- body.cardigan.buttoned: material.synthetic
INSERT INTO DetailValues (id,tag,name_id,detail_id) VALUES (89,'medium',153,31); -- body.cardigan.buttoned: length.medium
INSERT INTO DetailValues (id,tag,name_id,detail_id) VALUES (90,'short',152,31); -- body.cardigan.buttoned: length.short
INSERT INTO DetailValues (id,tag,name_id,detail_id) VALUES (91,'long',154,31); -- body.cardigan.buttoned: length.long
INSERT INTO DetailValues (id,tag,name_id,detail_id) VALUES (92,'v',130,32); -- body.cardigan.open: collar.v
INSERT INTO DetailValues (id,tag,name_id,detail_id) VALUES (93,'round',129,32); -- body.cardigan.open: collar.round
INSERT INTO DetailValues (id,tag,name_id,detail_id) VALUES (94,'shawl',136,32); -- body.cardigan.open: collar.shawl
INSERT INTO DetailValues (id,tag,name_id,detail_id) VALUES (95,'wool',148,33); -- body.cardigan.open: material.wool
INSERT INTO DetailValues (id,tag,name_id,detail_id) VALUES (96,'cotton',144,33); -- body.cardigan.open: material.cotton
INSERT INTO DetailValues (id,tag,name_id,detail_id) VALUES (97,'synthetic',151,33); -- body.cardigan.open: material.synthetic
INSERT INTO DetailValues (id,tag,name_id,detail_id) VALUES (98,'medium',153,34); -- body.cardigan.open: length.medium
INSERT INTO DetailValues (id,tag,name_id,detail_id) VALUES (99,'short',152,34); -- body.cardigan.open: length.short
INSERT INTO DetailValues (id,tag,name_id,detail_id) VALUES (100,'long',154,34); -- body.cardigan.open: length.long
INSERT INTO DetailValues (id,tag,name_id,detail_id) VALUES (101,'sleeveless',137,35); -- body.dress: sleeve style.sleeveless
INSERT INTO DetailValues (id,tag,name_id,detail_id) VALUES (102,'short',138,35); -- body.dress: sleeve style.short
INSERT INTO DetailValues (id,tag,name_id,detail_id) VALUES (103,'three-quarter',139,35); -- body.dress: sleeve style.three-quarter
INSERT INTO DetailValues (id,tag,name_id,detail_id) VALUES (104,'long',140,35); -- body.dress: sleeve style.long
INSERT INTO DetailValues (id,tag,name_id,detail_id) VALUES (105,'midi',156,36); -- body.dress: length.midi
INSERT INTO DetailValues (id,tag,name_id,detail_id) VALUES (106,'mini',155,36); -- body.dress: length.mini
INSERT INTO DetailValues (id,tag,name_id,detail_id) VALUES (107,'maxi',157,36); -- body.dress: length.maxi
INSERT INTO DetailValues (id,tag,name_id,detail_id) VALUES (108,'regular',160,37); -- body.dress: fit.regular
INSERT INTO DetailValues (id,tag,name_id,detail_id) VALUES (109,'slim',159,37); -- body.dress: fit.slim
INSERT INTO DetailValues (id,tag,name_id,detail_id) VALUES (110,'loose',161,37); -- body.dress: fit.loose
INSERT INTO DetailValues (id,tag,name_id,detail_id) VALUES (111,'cotton',144,38); -- body.dress: material.cotton
INSERT INTO DetailValues (id,tag,name_id,detail_id) VALUES (112,'silk',147,38); -- body.dress: material.silk
INSERT INTO DetailValues (id,tag,name_id,detail_id) VALUES (113,'linen',145,38); -- body.dress: material.linen
INSERT INTO DetailValues (id,tag,name_id,detail_id) VALUES (114,'synthetic',151,38); -- body.dress: material.synthetic
INSERT INTO DetailValues (id,tag,name_id,detail_id) VALUES (115,'cotton',144,39); -- body.jacket.blazer: material.cotton
INSERT INTO DetailValues (id,tag,name_id,detail_id) VALUES (116,'wool',148,39); -- body.jacket.blazer: material.wool
INSERT INTO DetailValues (id,tag,name_id,detail_id) VALUES (117,'leather',149,39); -- body.jacket.blazer: material.leather
INSERT INTO DetailValues (id,tag,name_id,detail_id) VALUES (118,'denim',146,39); -- body.jacket.blazer: material.denim
INSERT INTO DetailValues (id,tag,name_id,detail_id) VALUES (119,'synthetic',151,39); -- body.jacket.blazer: material.synthetic
INSERT INTO DetailValues (id,tag,name_id,detail_id) VALUES (120,'regular',160,40); -- body.jacket.blazer: fit.regular
INSERT INTO DetailValues (id,tag,name_id,detail_id) VALUES (121,'slim',159,40); -- body.jacket.blazer: fit.slim
INSERT INTO DetailValues (id,tag,name_id,detail_id) VALUES (122,'regular',160,41); -- body.jacket.leather: fit.regular
INSERT INTO DetailValues (id,tag,name_id,detail_id) VALUES (123,'slim',159,41); -- body.jacket.leather: fit.slim
INSERT INTO DetailValues (id,tag,name_id,detail_id) VALUES (124,'regular',160,42); -- body.jacket.denim: fit.regular
INSERT INTO DetailValues (id,tag,name_id,detail_id) VALUES (125,'slim',159,42); -- body.jacket.denim: fit.slim
INSERT INTO DetailValues (id,tag,name_id,detail_id) VALUES (126,'medium',153,43); -- body.coat.trench: length.medium
INSERT INTO DetailValues (id,tag,name_id,detail_id) VALUES (127,'short',152,43); -- body.coat.trench: length.short
INSERT INTO DetailValues (id,tag,name_id,detail_id) VALUES (128,'long',154,43); -- body.coat.trench: length.long
INSERT INTO DetailValues (id,tag,name_id,detail_id) VALUES (129,'wool',148,44); -- body.coat.trench: material.wool
INSERT INTO DetailValues (id,tag,name_id,detail_id) VALUES (130,'cotton',144,44); -- body.coat.trench: material.cotton
INSERT INTO DetailValues (id,tag,name_id,detail_id) VALUES (131,'synthetic',151,44); -- body.coat.trench: material.synthetic
INSERT INTO DetailValues (id,tag,name_id,detail_id) VALUES (132,'medium',153,45); -- body.coat.wool: length.medium
INSERT INTO DetailValues (id,tag,name_id,detail_id) VALUES (133,'short',152,45); -- body.coat.wool: length.short
INSERT INTO DetailValues (id,tag,name_id,detail_id) VALUES (134,'long',154,45); -- body.coat.wool: length.long
INSERT INTO DetailValues (id,tag,name_id,detail_id) VALUES (135,'wool',148,46); -- body.coat.wool: material.wool
INSERT INTO DetailValues (id,tag,name_id,detail_id) VALUES (136,'cotton',144,46); -- body.coat.wool: material.cotton
INSERT INTO DetailValues (id,tag,name_id,detail_id) VALUES (137,'synthetic',151,46); -- body.coat.wool: material.synthetic
INSERT INTO DetailValues (id,tag,name_id,detail_id) VALUES (138,'medium',153,47); -- body.fur: length.medium
INSERT INTO DetailValues (id,tag,name_id,detail_id) VALUES (139,'short',152,47); -- body.fur: length.short
INSERT INTO DetailValues (id,tag,name_id,detail_id) VALUES (140,'long',154,47); -- body.fur: length.long
INSERT INTO DetailValues (id,tag,name_id,detail_id) VALUES (141,'mid',142,48); -- legs.jeans: waist.mid
INSERT INTO DetailValues (id,tag,name_id,detail_id) VALUES (142,'low',141,48); -- legs.jeans: waist.low
INSERT INTO DetailValues (id,tag,name_id,detail_id) VALUES (143,'high',143,48); -- legs.jeans: waist.high
INSERT INTO DetailValues (id,tag,name_id,detail_id) VALUES (144,'regular',160,49); -- legs.jeans: fit.regular
INSERT INTO DetailValues (id,tag,name_id,detail_id) VALUES (145,'slim',159,49); -- legs.jeans: fit.slim
INSERT INTO DetailValues (id,tag,name_id,detail_id) VALUES (146,'loose',161,49); -- legs.jeans: fit.loose
INSERT INTO DetailValues (id,tag,name_id,detail_id) VALUES (147,'mid',142,50); -- legs.trousers.classic: waist.mid
INSERT INTO DetailValues (id,tag,name_id,detail_id) VALUES (148,'low',141,50); -- legs.trousers.classic: waist.low
INSERT INTO DetailValues (id,tag,name_id,detail_id) VALUES (149,'high',143,50); -- legs.trousers.classic: waist.high
INSERT INTO DetailValues (id,tag,name_id,detail_id) VALUES (150,'regular',160,51); -- legs.trousers.classic: fit.regular
INSERT INTO DetailValues (id,tag,name_id,detail_id) VALUES (151,'slim',159,51); -- legs.trousers.classic: fit.slim
INSERT INTO DetailValues (id,tag,name_id,detail_id) VALUES (152,'mid',142,52); -- legs.trousers.culottes: waist.mid
INSERT INTO DetailValues (id,tag,name_id,detail_id) VALUES (153,'low',141,52); -- legs.trousers.culottes: waist.low
INSERT INTO DetailValues (id,tag,name_id,detail_id) VALUES (154,'high',143,52); -- legs.trousers.culottes: waist.high
INSERT INTO DetailValues (id,tag,name_id,detail_id) VALUES (155,'regular',160,53); -- legs.trousers.culottes: fit.regular
INSERT INTO DetailValues (id,tag,name_id,detail_id) VALUES (156,'slim',159,53); -- legs.trousers.culottes: fit.slim
INSERT INTO DetailValues (id,tag,name_id,detail_id) VALUES (157,'midi',156,54); -- legs.skirt: length.midi
INSERT INTO DetailValues (id,tag,name_id,detail_id) VALUES (158,'mini',155,54); -- legs.skirt: length.mini
INSERT INTO DetailValues (id,tag,name_id,detail_id) VALUES (159,'maxi',157,54); -- legs.skirt: length.maxi
INSERT INTO DetailValues (id,tag,name_id,detail_id) VALUES (160,'mid',142,55); -- legs.skirt: waist.mid
INSERT INTO DetailValues (id,tag,name_id,detail_id) VALUES (161,'low',141,55); -- legs.skirt: waist.low
INSERT INTO DetailValues (id,tag,name_id,detail_id) VALUES (162,'high',143,55); -- legs.skirt: waist.high
INSERT INTO DetailValues (id,tag,name_id,detail_id) VALUES (163,'cotton',144,56); -- legs.skirt: material.cotton
INSERT INTO DetailValues (id,tag,name_id,detail_id) VALUES (164,'silk',147,56); -- legs.skirt: material.silk
INSERT INTO DetailValues (id,tag,name_id,detail_id) VALUES (165,'linen',145,56); -- legs.skirt: material.linen
INSERT INTO DetailValues (id,tag,name_id,detail_id) VALUES (166,'synthetic',151,56); -- legs.skirt: material.synthetic
INSERT INTO DetailValues (id,tag,name_id,detail_id) VALUES (167,'cotton',144,57); -- legs.leggins: material.cotton
INSERT INTO DetailValues (id,tag,name_id,detail_id) VALUES (168,'synthetic',151,57); -- legs.leggins: material.synthetic
INSERT INTO DetailValues (id,tag,name_id,detail_id) VALUES (169,'short',152,58); -- legs.shorts: length.short
INSERT INTO DetailValues (id,tag,name_id,detail_id) VALUES (170,'knee',158,58); -- legs.shorts: length.knee
INSERT INTO DetailValues (id,tag,name_id,detail_id) VALUES (171,'mid',142,59); -- legs.shorts: waist.mid
INSERT INTO DetailValues (id,tag,name_id,detail_id) VALUES (172,'low',141,59); -- legs.shorts: waist.low
INSERT INTO DetailValues (id,tag,name_id,detail_id) VALUES (173,'high',143,59); -- legs.shorts: waist.high
INSERT INTO DetailValues (id,tag,name_id,detail_id) VALUES (174,'synthetic',151,60); -- feet.sneakers: material.synthetic
INSERT INTO DetailValues (id,tag,name_id,detail_id) VALUES (175,'leather',149,60); -- feet.sneakers: material.leather
INSERT INTO DetailValues (id,tag,name_id,detail_id) VALUES (176,'suede',150,60); -- feet.sneakers: material.suede
INSERT INTO DetailValues (id,tag,name_id,detail_id) VALUES (177,'leather',149,61); -- feet.shoes.pumps: material.leather
INSERT INTO DetailValues (id,tag,name_id,detail_id) VALUES (178,'suede',150,61); -- feet.shoes.pumps: material.suede
INSERT INTO DetailValues (id,tag,name_id,detail_id) VALUES (179,'synthetic',151,61); -- feet.shoes.pumps: material.synthetic
INSERT INTO DetailValues (id,tag,name_id,detail_id) VALUES (180,'leather',149,62); -- feet.shoes.flats: material.leather
INSERT INTO DetailValues (id,tag,name_id,detail_id) VALUES (181,'suede',150,62); -- feet.shoes.flats: material.suede
INSERT INTO DetailValues (id,tag,name_id,detail_id) VALUES (182,'synthetic',151,62); -- feet.shoes.flats: material.synthetic
INSERT INTO DetailValues (id,tag,name_id,detail_id) VALUES (183,'leather',149,63); -- feet.shoes.sandals: material.leather
INSERT INTO DetailValues (id,tag,name_id,detail_id) VALUES (184,'suede',150,63); -- feet.shoes.sandals: material.suede
INSERT INTO DetailValues (id,tag,name_id,detail_id) VALUES (185,'synthetic',151,63); -- feet.shoes.sandals: material.synthetic
-- ClothMetadataSchema: type is the ClothMetadata.MetadataType ordinal (0 UNDEFINED_ICONS_MALE, 1
-- UNDEFINED_ICONS_FEMALE); value lists, joined by ', ', the details that are asked first and whose values
-- name the garment icon (img/<size>/<gender>/<subtype tag as folders>/<value>[-<value>].png). Both genders'
-- rows are here, because a garment of another user is drawn with that user's gender.
INSERT INTO ClothMetadataSchema (id,tag,type,value) VALUES (1,'body.t-shirt.short',0,'collar');
INSERT INTO ClothMetadataSchema (id,tag,type,value) VALUES (2,'body.t-shirt.long',0,'collar');
INSERT INTO ClothMetadataSchema (id,tag,type,value) VALUES (3,'body.t-shirt.short',1,'collar');
INSERT INTO ClothMetadataSchema (id,tag,type,value) VALUES (4,'body.t-shirt.long',1,'collar');
INSERT INTO ClothMetadataSchema (id,tag,type,value) VALUES (5,'body.blouse',1,'sleeve style, collar');
COMMIT;
PRAGMA user_version = 22;
