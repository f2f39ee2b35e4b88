-- Garment structure for gender 'male' (db/male_structure.db, opened by DBFactory.getStructureDB()).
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
INSERT INTO Sections (id,tag,name_id,body_part) VALUES (4,'body.wifebeater',4,1); -- body.wifebeater
INSERT INTO Sections (id,tag,name_id,body_part) VALUES (5,'body.shirt',7,1); -- body.shirt
INSERT INTO Sections (id,tag,name_id,body_part) VALUES (6,'body.sweatshirt',8,1); -- body.sweatshirt
INSERT INTO Sections (id,tag,name_id,body_part) VALUES (7,'body.sweater',9,1); -- body.sweater
INSERT INTO Sections (id,tag,name_id,body_part) VALUES (8,'body.cardigan',10,1); -- body.cardigan
INSERT INTO Sections (id,tag,name_id,body_part) VALUES (9,'body.jacket',12,1); -- body.jacket
INSERT INTO Sections (id,tag,name_id,body_part) VALUES (10,'body.coat',13,1); -- body.coat
INSERT INTO Sections (id,tag,name_id,body_part) VALUES (11,'legs.jeans',15,2); -- legs.jeans
INSERT INTO Sections (id,tag,name_id,body_part) VALUES (12,'legs.trousers',16,2); -- legs.trousers
INSERT INTO Sections (id,tag,name_id,body_part) VALUES (13,'legs.shorts',19,2); -- legs.shorts
INSERT INTO Sections (id,tag,name_id,body_part) VALUES (14,'feet.sneakers',20,3); -- feet.sneakers
INSERT INTO Sections (id,tag,name_id,body_part) VALUES (15,'feet.boots',21,3); -- feet.boots
INSERT INTO Sections (id,tag,name_id,body_part) VALUES (16,'feet.shoes',22,3); -- feet.shoes
INSERT INTO Sections (id,tag,name_id,body_part) VALUES (17,'accessory.all',23,4); -- accessory
INSERT INTO Sections (id,tag,name_id,body_part) VALUES (18,'bag.all',24,5); -- bag
-- Subtypes
INSERT INTO Subtypes (id,tag,name_id,section_id) VALUES (1,'head.hats.cap',73,1); -- head.hats.cap
INSERT INTO Subtypes (id,tag,name_id,section_id) VALUES (2,'head.hats.beanie',74,1); -- head.hats.beanie
INSERT INTO Subtypes (id,tag,name_id,section_id) VALUES (3,'head.hats.hat',75,1); -- head.hats.hat
INSERT INTO Subtypes (id,tag,name_id,section_id) VALUES (4,'head.scarfs',2,2); -- head.scarfs
INSERT INTO Subtypes (id,tag,name_id,section_id) VALUES (5,'body.t-shirt.short',77,3); -- body.t-shirt.short
INSERT INTO Subtypes (id,tag,name_id,section_id) VALUES (6,'body.t-shirt.long',78,3); -- body.t-shirt.long
INSERT INTO Subtypes (id,tag,name_id,section_id) VALUES (7,'body.wifebeater',4,4); -- body.wifebeater
INSERT INTO Subtypes (id,tag,name_id,section_id) VALUES (8,'body.shirt.short',79,5); -- body.shirt.short
INSERT INTO Subtypes (id,tag,name_id,section_id) VALUES (9,'body.shirt.long',80,5); -- body.shirt.long
INSERT INTO Subtypes (id,tag,name_id,section_id) VALUES (10,'body.sweatshirt',8,6); -- body.sweatshirt
INSERT INTO Subtypes (id,tag,name_id,section_id) VALUES (11,'body.sweater.pullover',81,7); -- body.sweater.pullover
INSERT INTO Subtypes (id,tag,name_id,section_id) VALUES (12,'body.sweater.zip',82,7); -- body.sweater.zip
INSERT INTO Subtypes (id,tag,name_id,section_id) VALUES (13,'body.cardigan.buttoned',83,8); -- body.cardigan.buttoned
INSERT INTO Subtypes (id,tag,name_id,section_id) VALUES (14,'body.cardigan.zipped',84,8); -- body.cardigan.zipped
INSERT INTO Subtypes (id,tag,name_id,section_id) VALUES (15,'body.jacket.blazer',86,9); -- body.jacket.blazer
INSERT INTO Subtypes (id,tag,name_id,section_id) VALUES (16,'body.jacket.bomber',87,9); -- body.jacket.bomber
INSERT INTO Subtypes (id,tag,name_id,section_id) VALUES (17,'body.jacket.leather',88,9); -- body.jacket.leather
INSERT INTO Subtypes (id,tag,name_id,section_id) VALUES (18,'body.coat.trench',90,10); -- body.coat.trench
INSERT INTO Subtypes (id,tag,name_id,section_id) VALUES (19,'body.coat.parka',91,10); -- body.coat.parka
INSERT INTO Subtypes (id,tag,name_id,section_id) VALUES (20,'legs.jeans',15,11); -- legs.jeans
INSERT INTO Subtypes (id,tag,name_id,section_id) VALUES (21,'legs.trousers.chinos',93,12); -- legs.trousers.chinos
INSERT INTO Subtypes (id,tag,name_id,section_id) VALUES (22,'legs.trousers.classic',94,12); -- legs.trousers.classic
INSERT INTO Subtypes (id,tag,name_id,section_id) VALUES (23,'legs.shorts',19,13); -- legs.shorts
INSERT INTO Subtypes (id,tag,name_id,section_id) VALUES (24,'feet.sneakers',20,14); -- feet.sneakers
INSERT INTO Subtypes (id,tag,name_id,section_id) VALUES (25,'feet.boots.ankle',96,15); -- feet.boots.ankle
INSERT INTO Subtypes (id,tag,name_id,section_id) VALUES (26,'feet.boots.high',97,15); -- feet.boots.high
INSERT INTO Subtypes (id,tag,name_id,section_id) VALUES (27,'feet.shoes.oxford',98,16); -- feet.shoes.oxford
INSERT INTO Subtypes (id,tag,name_id,section_id) VALUES (28,'feet.shoes.loafers',99,16); -- feet.shoes.loafers
INSERT INTO Subtypes (id,tag,name_id,section_id) VALUES (29,'accessory.watch',103,17); -- accessory.watch
INSERT INTO Subtypes (id,tag,name_id,section_id) VALUES (30,'accessory.belt',104,17); -- accessory.belt
INSERT INTO Subtypes (id,tag,name_id,section_id) VALUES (31,'accessory.glasses',105,17); -- accessory.glasses
INSERT INTO Subtypes (id,tag,name_id,section_id) VALUES (32,'accessory.tie',106,17); -- accessory.tie
INSERT INTO Subtypes (id,tag,name_id,section_id) VALUES (33,'bag.backpack',108,18); -- bag.backpack
INSERT INTO Subtypes (id,tag,name_id,section_id) VALUES (34,'bag.briefcase',109,18); -- bag.briefcase
INSERT INTO Subtypes (id,tag,name_id,section_id) VALUES (35,'bag.messenger',110,18); -- bag.messenger
-- Details
INSERT INTO Details (id,tag,name_id,subtype_id) VALUES (1,'material',126,1); -- head.hats.cap: material
INSERT INTO Details (id,tag,name_id,subtype_id) VALUES (2,'material',126,2); -- head.hats.beanie: material
INSERT INTO Details (id,tag,name_id,subtype_id) VALUES (3,'material',126,3); -- head.hats.hat: material
INSERT INTO Details (id,tag,name_id,subtype_id) VALUES (4,'material',126,4); -- head.scarfs: material
INSERT INTO Details (id,tag,name_id,subtype_id) VALUES (5,'collar',123,5); -- body.t-shirt.short: collar
INSERT INTO Details (id,tag,name_id,subtype_id) VALUES (6,'material',126,5); -- body.t-shirt.short: material
INSERT INTO Details (id,tag,name_id,subtype_id) VALUES (7,'fit',128,5); -- body.t-shirt.short: fit
INSERT INTO Details (id,tag,name_id,subtype_id) VALUES (8,'collar',123,6); -- body.t-shirt.long: collar
INSERT INTO Details (id,tag,name_id,subtype_id) VALUES (9,'material',126,6); -- body.t-shirt.long: material
INSERT INTO Details (id,tag,name_id,subtype_id) VALUES (10,'fit',128,6); -- body.t-shirt.long: fit
INSERT INTO Details (id,tag,name_id,subtype_id) VALUES (11,'material',126,7); -- body.wifebeater: material
INSERT INTO Details (id,tag,name_id,subtype_id) VALUES (12,'fit',128,7); -- body.wifebeater: fit
INSERT INTO Details (id,tag,name_id,subtype_id) VALUES (13,'collar',123,8); -- body.shirt.short: collar
INSERT INTO Details (id,tag,name_id,subtype_id) VALUES (14,'material',126,8); -- body.shirt.short: material
INSERT INTO Details (id,tag,name_id,subtype_id) VALUES (15,'fit',128,8); -- body.shirt.short: fit
INSERT INTO Details (id,tag,name_id,subtype_id) VALUES (16,'collar',123,9); -- body.shirt.long: collar
INSERT INTO Details (id,tag,name_id,subtype_id) VALUES (17,'material',126,9); -- body.shirt.long: material
INSERT INTO Details (id,tag,name_id,subtype_id) VALUES (18,'fit',128,9); -- body.shirt.long: fit
INSERT INTO Details (id,tag,name_id,subtype_id) VALUES (19,'material',126,10); -- body.sweatshirt: material
INSERT INTO Details (id,tag,name_id,subtype_id) VALUES (20,'fit',128,10); -- body.sweatshirt: fit
INSERT INTO Details (id,tag,name_id,subtype_id) VALUES (21,'collar',123,11); -- body.sweater.pullover: collar
INSERT INTO Details (id,tag,name_id,subtype_id) VALUES (22,'material',126,11); -- body.sweater.pullover: material
INSERT INTO Details (id,tag,name_id,subtype_id) VALUES (23,'collar',123,12); -- body.sweater.zip: collar
INSERT INTO Details (id,tag,name_id,subtype_id) VALUES (24,'material',126,12); -- body.sweater.zip: material
INSERT INTO Details (id,tag,name_id,subtype_id) VALUES (25,'collar',123,13); -- body.cardigan.buttoned: collar
INSERT INTO Details (id,tag,name_id,subtype_id) VALUES (26,'material',126,13); -- body.cardigan.buttoned: material
INSERT INTO Details (id,tag,name_id,subtype_id) VALUES (27,'collar',123,14); -- body.cardigan.zipped: collar
INSERT INTO Details (id,tag,name_id,subtype_id) VALUES (28,'material',126,14); -- body.cardigan.zipped: material
INSERT INTO Details (id,tag,name_id,subtype_id) VALUES (29,'material',126,15); -- body.jacket.blazer: material
INSERT INTO Details (id,tag,name_id,subtype_id) VALUES (30,'fit',128,15); -- body.jacket.blazer: fit
INSERT INTO Details (id,tag,name_id,subtype_id) VALUES (31,'material',126,16); -- body.jacket.bomber: material
INSERT INTO Details (id,tag,name_id,subtype_id) VALUES (32,'fit',128,16); -- body.jacket.bomber: fit
INSERT INTO Details (id,tag,name_id,subtype_id) VALUES (33,'fit',128,17); -- body.jacket.leather: fit
INSERT INTO Details (id,tag,name_id,subtype_id) VALUES (34,'length',127,18); -- body.coat.trench: length
INSERT INTO Details (id,tag,name_id,subtype_id) VALUES (35,'material',126,18); -- body.coat.trench: material
INSERT INTO Details (id,tag,name_id,subtype_id) VALUES (36,'length',127,19); -- body.coat.parka: length
INSERT INTO Details (id,tag,name_id,subtype_id) VALUES (37,'material',126,19); -- body.coat.parka: material
INSERT INTO Details (id,tag,name_id,subtype_id) VALUES (38,'waist',125,20); -- legs.jeans: waist
INSERT INTO Details (id,tag,name_id,subtype_id) VALUES (39,'fit',128,20); -- legs.jeans: fit
INSERT INTO Details (id,tag,name_id,subtype_id) VALUES (40,'waist',125,21); -- legs.trousers.chinos: waist
INSERT INTO Details (id,tag,name_id,subtype_id) VALUES (41,'fit',128,21); -- legs.trousers.chinos: fit
INSERT INTO Details (id,tag,name_id,subtype_id) VALUES (42,'waist',125,22); -- legs.trousers.classic: waist
INSERT INTO Details (id,tag,name_id,subtype_id) VALUES (43,'fit',128,22); -- legs.trousers.classic: fit
INSERT INTO Details (id,tag,name_id,subtype_id) VALUES (44,'length',127,23); -- legs.shorts: length
INSERT INTO Details (id,tag,name_id,subtype_id) VALUES (45,'material',126,23); -- legs.shorts: material
INSERT INTO Details (id,tag,name_id,subtype_id) VALUES (46,'material',126,24); -- feet.sneakers: material
INSERT INTO Details (id,tag,name_id,subtype_id) VALUES (47,'material',126,27); -- feet.shoes.oxford: material
INSERT INTO Details (id,tag,name_id,subtype_id) VALUES (48,'material',126,28); -- feet.shoes.loafers: material
-- DetailValues
INSERT INTO DetailValues (id,tag,name_id,detail_id) VALUES (1,'cotton',144,1); -- head.hats.cap: material.cotton
INSERT INTO DetailValues (id,tag,name_id,detail_id) VALUES (2,'wool',148,1); -- head.hats.cap: material.wool
INSERT INTO DetailValues (id,tag,name_id,detail_id) VALUES (3,'synthetic',151,1); -- head.hats.cap: material.synthetic
INSERT INTO DetailValues (id,tag,name_id,detail_id) VALUES (4,'cotton',144,2); -- head.hats.beanie: material.cotton
INSERT INTO DetailValues (id,tag,name_id,detail_id) VALUES (5,'wool',148,2); -- head.hats.beanie: material.wool
INSERT INTO DetailValues (id,tag,name_id,detail_id) VALUES (6,'synthetic',151,2); -- head.hats.beanie: material.synthetic
INSERT INTO DetailValues (id,tag,name_id,detail_id) VALUES (7,'cotton',144,3); -- head.hats.hat: material.cotton
INSERT INTO DetailValues (id,tag,name_id,detail_id) VALUES (8,'wool',148,3); -- head.hats.hat: material.wool
INSERT INTO DetailValues (id,tag,name_id,detail_id) VALUES (9,'synthetic',151,3); -- head.hats.hat: material.synthetic
INSERT INTO DetailValues (id,tag,name_id,detail_id) VALUES (10,'wool',148,4); -- head.scarfs: material.wool
INSERT INTO DetailValues (id,tag,name_id,detail_id) VALUES (11,'cotton',144,4); -- head.scarfs: material.cotton
INSERT INTO DetailValues (id,tag,name_id,detail_id) VALUES (12,'silk',147,4); -- head.scarfs: material.silk
INSERT INTO DetailValues (id,tag,name_id,detail_id) VALUES (13,'round',129,5); -- body.t-shirt.short: collar.round
INSERT INTO DetailValues (id,tag,name_id,detail_id) VALUES (14,'v',130,5); -- body.t-shirt.short: collar.v
INSERT INTO DetailValues (id,tag,name_id,detail_id) VALUES (15,'polo',131,5); -- body.t-shirt.short: collar.polo
INSERT INTO DetailValues (id,tag,name_id,detail_id) VALUES (16,'cotton',144,6); -- body.t-shirt.short: material.cotton
INSERT INTO DetailValues (id,tag,name_id,detail_id) VALUES (17,'linen',145,6); -- body.t-shirt.short: material.linen
INSERT INTO DetailValues (id,tag,name_id,detail_id) VALUES (18,'synthetic',151,6); -- body.t-shirt.short: material.synthetic
INSERT INTO DetailValues (id,tag,name_id,detail_id) VALUES (19,'regular',160,7); -- body.t-shirt.short: fit.regular
INSERT INTO DetailValues (id,tag,name_id,detail_id) VALUES (20,'slim',159,7); -- body.t-shirt.short: fit.slim
INSERT INTO DetailValues (id,tag,name_id,detail_id) VALUES (21,'loose',161,7); -- body.t-shirt.short: fit.loose
INSERT INTO DetailValues (id,tag,name_id,detail_id) VALUES (22,'round',129,8); -- body.t-shirt.long: collar.round
INSERT INTO DetailValues (id,tag,name_id,detail_id) VALUES (23,'v',130,8); -- body.t-shirt.long: collar.v
INSERT INTO DetailValues (id,tag,name_id,detail_id) VALUES (24,'polo',131,8); -- body.t-shirt.long: collar.polo
INSERT INTO DetailValues (id,tag,name_id,detail_id) VALUES (25,'cotton',144,9); -- body.t-shirt.long: material.cotton
INSERT INTO DetailValues (id,tag,name_id,detail_id) VALUES (26,'linen',145,9); -- body.t-shirt.long: material.linen
INSERT INTO DetailValues (id,tag,name_id,detail_id) VALUES (27,'synthetic',151,9); -- body.t-shirt.long: material.synthetic
INSERT INTO DetailValues (id,tag,name_id,detail_id) VALUES (28,'regular',160,10); -- body.t-shirt.long: fit.regular
INSERT INTO DetailValues (id,tag,name_id,detail_id) VALUES (29,'slim',159,10); -- body.t-shirt.long: fit.slim
INSERT INTO DetailValues (id,tag,name_id,detail_id) VALUES (30,'loose',161,10); -- body.t-shirt.long: fit.loose
INSERT INTO DetailValues (id,tag,name_id,detail_id) VALUES (31,'cotton',144,11); -- body.wifebeater: material.cotton
INSERT INTO DetailValues (id,tag,name_id,detail_id) VALUES (32,'linen',145,11); -- body.wifebeater: material.linen
INSERT INTO DetailValues (id,tag,name_id,detail_id) VALUES (33,'synthetic',151,11); -- body.wifebeater: material.synthetic
INSERT INTO DetailValues (id,tag,name_id,detail_id) VALUES (34,'regular',160,12); -- body.wifebeater: fit.regular
INSERT INTO DetailValues (id,tag,name_id,detail_id) VALUES (35,'slim',159,12); -- body.wifebeater: fit.slim
INSERT INTO DetailValues (id,tag,name_id,detail_id) VALUES (36,'classic',132,13); -- body.shirt.short: collar.classic
INSERT INTO DetailValues (id,tag,name_id,detail_id) VALUES (37,'button-down',133,13); -- body.shirt.short: collar.button-down
INSERT INTO DetailValues (id,tag,name_id,detail_id) VALUES (38,'mandarin',134,13); -- body.shirt.short: collar.mandarin
INSERT INTO DetailValues (id,tag,name_id,detail_id) VALUES (39,'cotton',144,14); -- body.shirt.short: material.cotton
INSERT INTO DetailValues (id,tag,name_id,detail_id) VALUES (40,'linen',145,14); -- body.shirt.short: material.linen
INSERT INTO DetailValues (id,tag,name_id,detail_id) VALUES (41,'denim',146,14); -- body.shirt.short: material.denim
INSERT INTO DetailValues (id,tag,name_id,detail_id) VALUES (42,'silk',147,14); -- body.shirt.short: material.silk
INSERT INTO DetailValues (id,tag,name_id,detail_id) VALUES (43,'regular',160,15); -- body.shirt.short: fit.regular
INSERT INTO DetailValues (id,tag,name_id,detail_id) VALUES (44,'slim',159,15); -- body.shirt.short: fit.slim
INSERT INTO DetailValues (id,tag,name_id,detail_id) VALUES (45,'classic',132,16); -- body.shirt.long: collar.classic
INSERT INTO DetailValues (id,tag,name_id,detail_id) VALUES (46,'button-down',133,16); -- body.shirt.long: collar.button-down
INSERT INTO DetailValues (id,tag,name_id,detail_id) VALUES (47,'mandarin',134,16); -- body.shirt.long: collar.mandarin
INSERT INTO DetailValues (id,tag,name_id,detail_id) VALUES (48,'cotton',144,17); -- body.shirt.long: material.cotton
INSERT INTO DetailValues (id,tag,name_id,detail_id) VALUES (49,'linen',145,17); -- body.shirt.long: material.linen
INSERT INTO DetailValues (id,tag,name_id,detail_id) VALUES (50,'denim',146,17); -- body.shirt.long: material.denim
INSERT INTO DetailValues (id,tag,name_id,detail_id) VALUES (51,'silk',147,17); -- body.shirt.long: material.silk
INSERT INTO DetailValues (id,tag,name_id,detail_id) VALUES (52,'regular',160,18); -- body.shirt.long: fit.regular
INSERT INTO DetailValues (id,tag,name_id,detail_id) VALUES (53,'slim',159,18); -- body.shirt.long: fit.slim
INSERT INTO DetailValues (id,tag,name_id,detail_id) VALUES (54,'wool',148,19); -- body.sweatshirt: material.wool
INSERT INTO DetailValues (id,tag,name_id,detail_id) VALUES (55,'cotton',144,19); -- body.sweatshirt: material.cotton
INSERT INTO DetailValues (id,tag,name_id,detail_id) VALUES (56,'synthetic',151,19); -- body.sweatshirt: material.synthetic
INSERT INTO DetailValues (id,tag,name_id,detail_id) VALUES (57,'regular',160,20); -- body.sweatshirt: fit.regular
INSERT INTO DetailValues (id,tag,name_id,detail_id) VALUES (58,'slim',159,20); -- body.sweatshirt: fit.slim
INSERT INTO DetailValues (id,tag,name_id,detail_id) VALUES (59,'loose',161,20); -- body.sweatshirt: fit.loose
INSERT INTO DetailValues (id,tag,name_id,detail_id) VALUES (60,'round',129,21); -- body.sweater.pullover: collar.round
INSERT INTO DetailValues (id,tag,name_id,detail_id) VALUES (61,'v',130,21); -- body.sweater.pullover: collar.v
INSERT INTO DetailValues (id,tag,name_id,detail_id) VALUES (62,'high',135,21); -- body.sweater.pullover: collar.high
INSERT INTO DetailValues (id,tag,name_id,detail_id) VALUES (63,'wool',148,22); -- body.sweater.pullover: material.wool
INSERT INTO DetailValues (id,tag,name_id,detail_id) VALUES (64,'cotton',144,22); -- body.sweater.pullover: material.cotton
INSERT INTO DetailValues (id,tag,name_id,detail_id) VALUES (65,'synthetic',151,22); -- body.sweater.pullover: material.synthetic
INSERT INTO DetailValues (id,tag,name_id,detail_id) VALUES (66,'round',129,23); -- body.sweater.zip: collar.round
INSERT INTO DetailValues (id,tag,name_id,detail_id) VALUES (67,'v',130,23); -- body.sweater.zip: collar.v
INSERT INTO DetailValues (id,tag,name_id,detail_id) VALUES (68,'high',135,23); -- body.sweater.zip: collar.high
INSERT INTO DetailValues (id,tag,name_id,detail_id) VALUES (69,'wool',148,24); -- body.sweater.zip: material.wool
INSERT INTO DetailValues (id,tag,name_id,detail_id) VALUES (70,'cotton',144,24); -- body.sweater.zip: material.cotton
INSERT INTO DetailValues (id,tag,name_id,detail_id) VALUES (71,'synthetic',151,24); -- body.sweater.zip: material.synthetic
INSERT INTO DetailValues (id,tag,name_id,detail_id) VALUES (72,'v',130,25); -- body.cardigan.buttoned: collar.v
INSERT INTO DetailValues (id,tag,name_id,detail_id) VALUES (73,'round',129,25); -- body.cardigan.buttoned: collar.round
INSERT INTO DetailValues (id,tag,name_id,detail_id) VALUES (74,'shawl',136,25); -- body.cardigan.buttoned: collar.shawl
INSERT INTO DetailValues (id,tag,name_id,detail_id) VALUES (75,'wool',148,26); -- body.cardigan.buttoned: material.wool
INSERT INTO DetailValues (id,tag,name_id,detail_id) VALUES (76,'cotton',144,26); -- body.cardigan.buttoned: material.cotton
INSERT INTO DetailValues (id,tag,name_id,detail_id) VALUES (77,'synthetic',151,26); -- body.cardigan.buttoned: material.synthetic
INSERT INTO DetailValues (id,tag,name_id,detail_id) VALUES (78,'v',130,27); -- body.cardigan.zipped: collar.v
INSERT INTO DetailValues (id,tag,name_id,detail_id) VALUES (79,'round',129,27); -- body.cardigan.zipped: collar.round
INSERT INTO DetailValues (id,tag,name_id,detail_id) VALUES (80,'shawl',136,27); -- body.cardigan.zipped: collar.shawl
INSERT INTO DetailValues (id,tag,name_id,detail_id) VALUES (81,'wool',148,28); -- body.cardigan.zipped: material.wool
INSERT INTO DetailValues (id,tag,name_id,detail_id) VALUES (82,'cotton',144,28); -- body.cardigan.zipped: material.cotton
INSERT INTO DetailValues (id,tag,name_id,detail_id) VALUES (83,'synthetic',151,28); -- body.cardigan.zipped: material.synthetic
INSERT INTO DetailValues (id,tag,name_id,detail_id) VALUES (84,'cotton',144,29); -- body.jacket.blazer: material.cotton
INSERT INTO DetailValues (id,tag,name_id,detail_id) VALUES (85,'wool',148,29); -- body.jacket.blazer: material.wool
INSERT INTO DetailValues (id,tag,name_id,detail_id) VALUES (86,'leather',149,29); -- body.jacket.blazer: material.leather
INSERT INTO DetailValues (id,tag,name_id,detail_id) VALUES (87,'denim',146,29); -- body.jacket.blazer: material.denim
INSERT INTO DetailValues (id,tag,name_id,detail_id) VALUES (88,'synthetic',151,29); -- body.jacket.blazer: material.synthetic
INSERT INTO DetailValues (id,tag,name_id,detail_id) VALUES (89,'regular',160,30); -- body.jacket.blazer: fit.regular
INSERT INTO DetailValues (id,tag,name_id,detail_id) VALUES (90,'slim',159,30); -- body.jacket.blazer: fit.slim
INSERT INTO DetailValues (id,tag,name_id,detail_id) VALUES (91,'cotton',144,31); -- body.jacket.bomber: material.cotton
INSERT INTO DetailValues (id,tag,name_id,detail_id) VALUES (92,'wool',148,31); -- body.jacket.bomber: material.wool
INSERT INTO DetailValues (id,tag,name_id,detail_id) VALUES (93,'leather',149,31); -- body.jacket.bomber: material.leather
INSERT INTO DetailValues (id,tag,name_id,detail_id) VALUES (94,'denim',146,31); -- body.jacket.bomber: material.denim
INSERT INTO DetailValues (id,tag,name_id,detail_id) VALUES (95,'synthetic',151,31); -- body.jacket.bomber: material.synthetic
INSERT INTO DetailValues (id,tag,name_id,detail_id) VALUES (96,'regular',160,32); -- body.jacket.bomber: fit.regular
INSERT INTO DetailValues (id,tag,name_id,detail_id) VALUES (97,'slim',159,32); -- body.jacket.bomber: fit.slim
INSERT INTO DetailValues (id,tag,name_id,detail_id) VALUES (98,'regular',160,33); -- body.jacket.leather: fit.regular
INSERT INTO DetailValues (id,tag,name_id,detail_id) VALUES (99,'slim',159,33); -- body.jacket.leather: fit.slim
INSERT INTO DetailValues (id,tag,name_id,detail_id) VALUES (100,'medium',153,34); -- body.coat.trench: length.medium
INSERT INTO DetailValues (id,tag,name_id,detail_id) VALUES (101,'short',152,34); -- body.coat.trench: length.short
INSERT INTO DetailValues (id,tag,name_id,detail_id) VALUES (102,'long',154,34); -- body.coat.trench: length.long
INSERT INTO DetailValues (id,tag,name_id,detail_id) VALUES (103,'wool',148,35); -- body.coat.trench: material.wool
INSERT INTO DetailValues (id,tag,name_id,detail_id) VALUES (104,'cotton',144,35); -- body.coat.trench: material.cotton
INSERT INTO DetailValues (id,tag,name_id,detail_id) VALUES (105,'synthetic',151,35); -- body.coat.trench: material.synthetic
INSERT INTO DetailValues (id,tag,name_id,detail_id) VALUES (106,'medium',153,36); -- body.coat.parka: length.medium
INSERT INTO DetailValues (id,tag,name_id,detail_id) VALUES (107,'short',152,36); -- body.coat.parka: length.short
INSERT INTO DetailValues (id,tag,name_id,detail_id) VALUES (108,'long',154,36); -- body.coat.parka: length.long
INSERT INTO DetailValues (id,tag,name_id,detail_id) VALUES (109,'wool',148,37); -- body.coat.parka: material.wool
INSERT INTO DetailValues (id,tag,name_id,detail_id) VALUES (110,'cotton',144,37); -- body.coat.parka: material.cotton
INSERT INTO DetailValues (id,tag,name_id,detail_id) VALUES (111,'synthetic',151,37); -- body.coat.parka: material.synthetic
INSERT INTO DetailValues (id,tag,name_id,detail_id) VALUES (112,'mid',142,38); -- legs.jeans: waist.mid
INSERT INTO DetailValues (id,tag,name_id,detail_id) VALUES (113,'low',141,38); -- legs.jeans: waist.low
INSERT INTO DetailValues (id,tag,name_id,detail_id) VALUES (114,'high',143,38); -- legs.jeans: waist.high
INSERT INTO DetailValues (id,tag,name_id,detail_id) VALUES (115,'regular',160,39); -- legs.jeans: fit.regular
INSERT INTO DetailValues (id,tag,name_id,detail_id) VALUES (116,'slim',159,39); -- legs.jeans: fit.slim
INSERT INTO DetailValues (id,tag,name_id,detail_id) VALUES (117,'loose',161,39); -- legs.jeans: fit.loose
INSERT INTO DetailValues (id,tag,name_id,detail_id) VALUES (118,'mid',142,40); -- legs.trousers.chinos: waist.mid
INSERT INTO DetailValues (id,tag,name_id,detail_id) VALUES (119,'low',141,40); -- legs.trousers.chinos: waist.low
INSERT INTO DetailValues (id,tag,name_id,detail_id) VALUES (120,'high',143,40); -- legs.trousers.chinos: waist.high
INSERT INTO DetailValues (id,tag,name_id,detail_id) VALUES (121,'regular',160,41); -- legs.trousers.chinos: fit.regular
INSERT INTO DetailValues (id,tag,name_id,detail_id) VALUES (122,'slim',159,41); -- legs.trousers.chinos: fit.slim
INSERT INTO DetailValues (id,tag,name_id,detail_id) VALUES (123,'mid',142,42); -- legs.trousers.classic: waist.mid
INSERT INTO DetailValues (id,tag,name_id,detail_id) VALUES (124,'low',141,42); -- legs.trousers.classic: waist.low
INSERT INTO DetailValues (id,tag,name_id,detail_id) VALUES (125,'high',143,42); -- legs.trousers.classic: waist.high
INSERT INTO DetailValues (id,tag,name_id,detail_id) VALUES (126,'regular',160,43); -- legs.trousers.classic: fit.regular
INSERT INTO DetailValues (id,tag,name_id,detail_id) VALUES (127,'slim',159,43); -- legs.trousers.classic: fit.slim
INSERT INTO DetailValues (id,tag,name_id,detail_id) VALUES (128,'short',152,44); -- legs.shorts: length.short
INSERT INTO DetailValues (id,tag,name_id,detail_id) VALUES (129,'knee',158,44); -- legs.shorts: length.knee
INSERT INTO DetailValues (id,tag,name_id,detail_id) VALUES (130,'cotton',144,45); -- legs.shorts: material.cotton
INSERT INTO DetailValues (id,tag,name_id,detail_id) VALUES (131,'linen',145,45); -- legs.shorts: material.linen
INSERT INTO DetailValues (id,tag,name_id,detail_id) VALUES (132,'synthetic',151,45); -- legs.shorts: material.synthetic
INSERT INTO DetailValues (id,tag,name_id,detail_id) VALUES (133,'synthetic',151,46); -- feet.sneakers: material.synthetic
INSERT INTO DetailValues (id,tag,name_id,detail_id) VALUES (134,'leather',149,46); -- feet.sneakers: material.leather
INSERT INTO DetailValues (id,tag,name_id,detail_id) VALUES (135,'suede',150,46); -- feet.sneakers: material.suede
INSERT INTO DetailValues (id,tag,name_id,detail_id) VALUES (136,'leather',149,47); -- feet.shoes.oxford: material.leather
INSERT INTO DetailValues (id,tag,name_id,detail_id) VALUES (137,'suede',150,47); -- feet.shoes.oxford: material.suede
INSERT INTO DetailValues (id,tag,name_id,detail_id) VALUES (138,'synthetic',151,47); -- feet.shoes.oxford: material.synthetic
INSERT INTO DetailValues (id,tag,name_id,detail_id) VALUES (139,'leather',149,48); -- feet.shoes.loafers: material.leather
INSERT INTO DetailValues (id,tag,name_id,detail_id) VALUES (140,'suede',150,48); -- feet.shoes.loafers: material.suede
INSERT INTO DetailValues (id,tag,name_id,detail_id) VALUES (141,'synthetic',151,48); -- feet.shoes.loafers: material.synthetic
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
